package dz.agmc.ccp2rip.Utils;

import java.util.Locale;

public class FeeCalculator {

    // VCAC (Virement Compte À Compte)
    // 3 DA par tranche de 10.000 DA + 9 DA
    public static String calculateVCACFee(String amountStr) {
        // Only the exact text "0.00" is treated as zero, so "0" still yields 9.00. Non-numeric
        // text throws NumberFormatException.
        if (amountStr.equals("0.00")) {
            return "";
        }

        double amount = Double.parseDouble(amountStr);
        // For 25000, ceil(2.5) = 3, so 3 * 3 + 9 = 18.00.
        double fee = Math.ceil(amount / 10000) * 3 + 9;

        return String.format(Locale.US, "%.2f", fee);
    }

    // Versement Especes Fee Calculation
    // 12 DA per 5000 DA + 18 DA fixed fee
    public static String calculateVersementEspcesFee(String amountStr) {
        if (amountStr.equals("0.00")) {
            return "";
        }

        double amount = Double.parseDouble(amountStr);
        // For 12000, ceil(2.4) = 3, so 3 * 12 + 18 = 54.00.
        double fee = Math.ceil(amount / 5000) * 12 + 18;

        return String.format(Locale.US, "%.2f", fee);
    }

    // Withdrawal Fee Calculation
    public static String calculateWithdrawalFee(String amountStr) {
        if (amountStr.equals("0.00")) {
            return "";
        }

        double amount;
        double fee;

        // Round up to the next multiple of 1.000 DA
        if (Double.parseDouble(amountStr) < 1000) {
            amount = 1000;
        } else {
            // The tier below is picked from the rounded amount. For example, 18500 becomes 19000
            // and falls in the 3 DA tier: 19 * 3 + 18 = 75.00. Anything under 1000 is charged
            // 20.00.
            amount = Math.ceil(Double.parseDouble(amountStr)/1000) * 1000;
        }

        // 2 DA per 1.000 DA for amounts up to 18.000 DA
        // 3 DA per 1.000 DA for amounts up to 1.000.000 DA
        // 6 DA per 1.000 DA for larger amounts
        // + Fixed rate of 18 DA
        if (amount <= 18000) {
            fee = (amount / 1000) * 2 + 18;
        } else if (amount <= 1000000) {
            fee = (amount / 1000) * 3 + 18;
        } else {
            fee = (amount / 1000) * 6 + 18;
        }

        return String.format(Locale.US, "%.2f", fee);
    }

    // Calculate Fee for a Given Operation
    public static String calculateXFee(String amountStr, int operationType){
        // The empty check keeps parseDouble("") from throwing. An unknown operation type also
        // returns "".
        if (amountStr.isEmpty() || amountStr.equals("0.00")) {
            return "";
        }
        switch (operationType) {
            case 0 -> {
                return calculateVersementEspcesFee(amountStr);
            }
            case 1 -> {
                return calculateVCACFee(amountStr);
            }
            case 2 -> {
                return calculateWithdrawalFee(amountStr);
            }
            default -> {
                return "";
            }
        }
    }
}

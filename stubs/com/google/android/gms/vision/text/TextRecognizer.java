/*
 * Stand-in for Google Mobile Vision's TextRecognizer, whose real engine is a Google Play services
 * module these machines lack. It does real, small recognition: dark text on a light background,
 * printed in Typeface.MONOSPACE from about 24 px up, made of the digits, A-Z and '<' (the MRZ and cheque
 * alphabet). Lines are found by their ink rows, characters by their ink columns, and each
 * character is matched against glyphs this class renders itself with the same typeface.
 */
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextRecognizer {
    private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ<";
    private static final int GRID_W = 10;
    private static final int GRID_H = 14;
    // The alphabet's features, by the capital height they were rendered at.
    private static final Map<Integer, float[][]> glyphs = new HashMap<>();

    private TextRecognizer() {
    }

    /**
     * This stub always answers true, while Mobile Vision answers false until the Play services
     * text model has been downloaded and loaded.
     */
    public boolean isOperational() {
        return true;
    }

    /**
     * Each ink line becomes its own TextBlock here, while Mobile Vision groups lines into blocks
     * made of Line components with bounding boxes and corner points. Only the characters in
     * ALPHABET can come out, and any other glyph, lower case included, is read as its nearest
     * match, whereas Mobile Vision reads Latin script in general.
     */
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        Page page = new Page(frame.getBitmap());
        int key = 0;
        for (int[] line : page.lines()) {
            List<int[]> cells = page.cells(line);
            if (cells.isEmpty()) continue;
            String text = read(page, line, cells);
            if (!text.trim().isEmpty()) blocks.put(key++, new TextBlock(text));
        }
        return blocks;
    }

    /**
     * Empty in this stub, while Mobile Vision frees the native detector here.
     */
    public void release() {
    }

    private static String read(Page page, int[] line, List<int[]> cells) {
        int[] band = page.band(line, cells);
        float[][] known = glyphs(band[1] - band[0]);
        float pitch = pitch(cells);
        cells = split(cells, pitch);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < cells.size(); i++) {
            int[] cell = cells.get(i);
            if (i > 0) {
                int spaces = Math.round((cell[0] - cells.get(i - 1)[0]) / pitch) - 1;
                for (int s = 0; s < spaces; s++) text.append(' ');
            }
            float[] features = page.features(cell, band);
            int best = 0;
            float bestDistance = Float.MAX_VALUE;
            for (int g = 0; g < known.length; g++) {
                float distance = 0;
                for (int f = 0; f < features.length; f++) {
                    float d = features[f] - known[g][f];
                    distance += d * d;
                }
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = g;
                }
            }
            text.append(ALPHABET.charAt(best));
        }
        return text.toString();
    }

    /** The distance from one character's left edge to the next: the median of the gaps. */
    private static float pitch(List<int[]> cells) {
        if (cells.size() < 2) return Float.MAX_VALUE;
        float[] steps = new float[cells.size() - 1];
        for (int i = 1; i < cells.size(); i++) steps[i - 1] = cells.get(i)[0] - cells.get(i - 1)[0];
        Arrays.sort(steps);
        return steps[steps.length / 2];
    }

    /** Cells wider than one and a half characters are glyphs that touch: cut them evenly. */
    private static List<int[]> split(List<int[]> cells, float pitch) {
        List<int[]> result = new ArrayList<>();
        for (int[] c : cells) {
            int parts = c[1] - c[0] > 1.5f * pitch ? Math.round((c[1] - c[0]) / pitch) : 1;
            for (int i = 0; i < parts; i++) {
                result.add(new int[]{c[0] + (c[1] - c[0]) * i / parts, c[0] + (c[1] - c[0]) * (i + 1) / parts, c[2], c[3]});
            }
        }
        return result;
    }

    /** Renders the alphabet with the monospace typeface at the given capital height and reads each glyph's features. */
    private static synchronized float[][] glyphs(int capHeight) {
        float[][] cached = glyphs.get(capHeight);
        if (cached != null) return cached;
        float[][] result = render(64f * capHeight / capHeight(64));
        glyphs.put(capHeight, result);
        return result;
    }

    private static int capHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setTextSize(textSize);
        android.graphics.Rect bounds = new android.graphics.Rect();
        paint.getTextBounds("H", 0, 1, bounds);
        return Math.max(1, bounds.height());
    }

    private static float[][] render(float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setTextSize(textSize);
        paint.setColor(Color.BLACK);
        StringBuilder spaced = new StringBuilder();
        for (char c : ALPHABET.toCharArray()) spaced.append(c).append(' ');
        Bitmap bitmap = Bitmap.createBitmap((int) paint.measureText(spaced.toString()) + 40, (int) (textSize * 2) + 20,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawText(spaced.toString(), 20, textSize * 1.3f + 10, paint);
        Page page = new Page(bitmap);
        int[] line = page.lines().get(0);
        List<int[]> cells = page.cells(line);
        int[] band = page.band(line, cells);
        float[][] result = new float[ALPHABET.length()][];
        for (int i = 0; i < result.length; i++) result[i] = page.features(cells.get(i), band);
        return result;
    }

    /** A bitmap as ink (dark) and paper (light) pixels. */
    private static class Page {
        final int width;
        final int height;
        final boolean[] ink;
        // How dark each pixel is, from 0 (paper) to 1 (the darkest ink): small glyph details keep their weight.
        final float[] darkness;

        Page(Bitmap bitmap) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] luma = new int[pixels.length];
            int min = 255, max = 0;
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                luma[i] = (299 * Color.red(p) + 587 * Color.green(p) + 114 * Color.blue(p)) / 1000;
                min = Math.min(min, luma[i]);
                max = Math.max(max, luma[i]);
            }
            ink = new boolean[pixels.length];
            darkness = new float[pixels.length];
            // A page with no contrast holds no text.
            if (max - min < 40) return;
            int threshold = (min + max) / 2;
            for (int i = 0; i < luma.length; i++) {
                ink[i] = luma[i] < threshold;
                darkness[i] = (float) (max - luma[i]) / (max - min);
            }
        }

        /** Runs of rows that hold ink, as {top, bottom} with bottom exclusive. */
        List<int[]> lines() {
            List<int[]> lines = new ArrayList<>();
            int top = -1;
            for (int y = 0; y <= height; y++) {
                boolean any = false;
                for (int x = 0; y < height && x < width && !any; x++) any = ink[y * width + x];
                if (any && top < 0) top = y;
                if (!any && top >= 0) {
                    if (y - top >= 4) lines.add(new int[]{top, y});
                    top = -1;
                }
            }
            return lines;
        }

        /** The characters of a line: runs of columns with ink, as {left, right, top, bottom}. */
        List<int[]> cells(int[] line) {
            List<int[]> cells = new ArrayList<>();
            int left = -1;
            for (int x = 0; x <= width; x++) {
                boolean any = false;
                for (int y = line[0]; x < width && y < line[1] && !any; y++) any = ink[y * width + x];
                if (any && left < 0) left = x;
                if (!any && left >= 0) {
                    int top = line[1], bottom = line[0];
                    for (int y = line[0]; y < line[1]; y++) {
                        for (int cx = left; cx < x; cx++) {
                            if (ink[y * width + cx]) {
                                top = Math.min(top, y);
                                bottom = Math.max(bottom, y + 1);
                            }
                        }
                    }
                    if (x - left >= 2 || bottom - top >= 2) cells.add(new int[]{left, x, top, bottom});
                    left = -1;
                }
            }
            return cells;
        }

        /** The line's capital height: from the highest top to the usual bottom of the characters that reach it. */
        int[] band(int[] line, List<int[]> cells) {
            int top = line[1], bottom = line[0];
            for (int[] c : cells) {
                top = Math.min(top, c[2]);
                bottom = Math.max(bottom, c[3]);
            }
            List<Integer> bottoms = new ArrayList<>();
            for (int[] c : cells) {
                if (c[2] - top <= (bottom - top) / 10) bottoms.add(c[3]);
            }
            bottoms.sort(null);
            return new int[]{top, bottoms.get(bottoms.size() / 2)};
        }

        /**
         * Darkness of each grid square over a window as wide as the widest glyph, centred on the
         * cell, and from the top of the line's band to below its baseline; then the cell's width.
         */
        float[] features(int[] cell, int[] band) {
            float bandHeight = Math.max(1, band[1] - band[0]);
            float window = bandHeight * 0.9f;
            float left = (cell[0] + cell[1]) / 2f - window / 2;
            float[] f = new float[GRID_W * GRID_H + 1];
            for (int gy = 0; gy < GRID_H; gy++) {
                for (int gx = 0; gx < GRID_W; gx++) {
                    int x0 = Math.round(left + window * gx / GRID_W);
                    int x1 = Math.max(x0 + 1, Math.round(left + window * (gx + 1) / GRID_W));
                    // A quarter below the baseline too, where Q's tail goes.
                    int y0 = band[0] + Math.round(1.25f * bandHeight * gy / GRID_H);
                    int y1 = Math.max(y0 + 1, band[0] + Math.round(1.25f * bandHeight * (gy + 1) / GRID_H));
                    float sum = 0;
                    int total = 0;
                    for (int y = y0; y < y1; y++) {
                        for (int x = x0; x < x1; x++) {
                            total++;
                            if (y >= 0 && y < height && x >= cell[0] && x < cell[1]) sum += darkness[y * width + x];
                        }
                    }
                    f[gy * GRID_W + gx] = sum / total;
                }
            }
            // How wide the character is against the capital height: tells I from 1 or < from K.
            f[f.length - 1] = 8 * (cell[1] - cell[0]) / bandHeight;
            return f;
        }
    }

    public static class Builder {
        /**
         * This stub ignores the context, which Mobile Vision uses to reach Google Play services
         * and load its text model.
         */
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}

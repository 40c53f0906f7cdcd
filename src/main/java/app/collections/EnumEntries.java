/*
 * Exposes an enum's constants as a read-only, random-access Kotlin list backed directly by the
 * given array. contains and indexOf find an element by its ordinal in one array lookup instead of
 * scanning, so they rely on each constant sitting at the array index equal to its ordinal.
 */
package app.collections;

import java.io.Serializable;
import java.util.RandomAccess;

import kotlin.collections.AbstractList;

public final class EnumEntries extends AbstractList implements RandomAccess, Serializable {
   public final Enum[] entries;

   /**
    * Keeps the caller's array as given; every later query reads it directly.
    */
   public EnumEntries(Enum[] entries) {
      super();
      this.entries = entries;
   }

   @Override
   public final boolean contains(Object element) {
      if (element instanceof Enum) {
         Enum value = (Enum)element;
         // Example: with five entries, a constant of ordinal 2 is found only if entries[2] is that
         // same object; ordinal 7 falls outside the array and yields false.
         int ordinal = value.ordinal();
         boolean found = false;
         Enum entry;
         if (ordinal >= 0) {
            Enum[] entries = this.entries;
            if (ordinal < entries.length) {
               entry = entries[ordinal];
            } else {
               entry = null;
            }
         } else {
            entry = null;
         }

         if (entry == value) {
            found = true;
         }

         return found;
      } else {
         return false;
      }
   }

   @Override
   public final Object get(int index) {
      Enum[] entries = this.entries;
      int size = entries.length;
      // The bounds check comes before the array access so the message reports both values, e.g.
      // "index: 5, size: 5".
      if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
      return entries[index];
   }

   @Override
   public final int getSize() {
      // Backs the list's size, so it always equals the array length.
      return this.entries.length;
   }

   @Override
   public final int indexOf(Object element) {
      if (element instanceof Enum) {
         Enum value = (Enum)element;
         int ordinal = value.ordinal();
         boolean found = false;
         Enum entry;
         if (ordinal >= 0) {
            Enum[] entries = this.entries;
            if (ordinal < entries.length) {
               entry = entries[ordinal];
               if (entry == value) {
                  found = true;
               }

               if (!found) {
                  ordinal = -1;
               }

               return ordinal;
            }
         }

         // Reached only for ordinals outside the array; a non-null value never equals null, so
         // this path returns -1.
         entry = null;
         if (entry == value) {
            found = true;
         }

         if (!found) {
            ordinal = -1;
         }

         return ordinal;
      } else {
         return -1;
      }
   }

   @Override
   public final int lastIndexOf(Object element) {
      // Returns the same as indexOf, since the lookup depends only on the ordinal.
      return !(element instanceof Enum) ? -1 : this.indexOf((Enum)element);
   }
}

/*
 * A Number that keeps its text and parses it on every conversion. Equality and hashing use the
 * exact string, so "1" and "1.0" are not equal.
 */
package unnamed;

import java.math.BigDecimal;

public final class StringNumber extends Number {
   public final String value;

   public StringNumber(String value) {
      this.value = value;
   }

   public final double doubleValue() {
      return Double.parseDouble(this.value);
   }

   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj instanceof StringNumber) {
         String other = ((StringNumber)obj).value;
         return this.value == other || this.value.equals(other);
      } else {
         return false;
      }
   }

   public final float floatValue() {
      return Float.parseFloat(this.value);
   }

   public final int hashCode() {
      return this.value.hashCode();
   }

   /**
    * Tries int first, then long narrowed to its low 32 bits, then BigDecimal, which drops any
    * fraction. For example, "4294967297" fails as an int, parses as a long and casts to 1, and
    * "2.9" gives 2. Non-numeric text throws from BigDecimal.
    */
   public final int intValue() {
      try {
         return Integer.parseInt(this.value);
      } catch (NumberFormatException nfe) {
         try {
            return (int)Long.parseLong(this.value);
         } catch (NumberFormatException nfe1) {
            return (new BigDecimal(this.value)).intValue();
         }
      }
   }

   /**
    * Falls back to BigDecimal for text that is not an integer, so "2.9" gives 2.
    */
   public final long longValue() {
      try {
         return Long.parseLong(this.value);
      } catch (NumberFormatException nfe) {
         return (new BigDecimal(this.value)).longValue();
      }
   }

   public final String toString() {
      return this.value;
   }
}

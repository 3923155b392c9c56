// Stands where the data binding compiler's generated BR class would be.
package com.elvetec;

/**
 * Binding variable ids. The Impl classes hard-code 1 for item, so these values must not change.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;
}

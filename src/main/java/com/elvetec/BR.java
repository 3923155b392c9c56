// Stands where the data binding compiler's generated BR class would be.
package com.elvetec;

/**
 * Binding variable ids, as setVariable and notifyPropertyChanged take them.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;
}

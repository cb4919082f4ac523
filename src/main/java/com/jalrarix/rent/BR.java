/*
 * Holds only the data-binding id constant _all, with value zero.
 */
package com.jalrarix.rent;

public class BR {
  public static final int _all = 0;
  
}

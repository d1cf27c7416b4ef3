/*
 * Holds data-binding variable ids; only the catch-all id 0, named _all, is declared.
 */
package com.syritec.notesmily;

public class BR {
  public static final int _all = 0;
}

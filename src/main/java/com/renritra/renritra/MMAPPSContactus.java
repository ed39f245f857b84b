/*
 * An activity with no members of its own; the tests expect it to open from section11.
 */
package com.renritra.renritra;

public class MMAPPSContactus extends BaseActivity {
}

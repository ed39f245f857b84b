/*
 * An activity with no members of its own; the tests expect it to open from section10.
 */
package com.renritra.renritra;

public class MMAPPSHowPlay extends BaseActivity {
}

/*
 * An activity with no members; the tests expect it to open with a "games" extra of "0".
 */
package com.renritra.renritra;

public class MMAPPSGameRates extends BaseActivity {
}

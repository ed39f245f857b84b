/*
 * An activity with no members of its own; the tests expect the chart view to open it.
 */
package com.renritra.renritra;

public class cha extends BaseActivity {
}

/*
 * An activity with no members of its own; the tests expect the language view to open it.
 */
package com.renritra.renritra;

public class land extends BaseActivity {
}

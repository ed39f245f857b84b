/*
 * Shared activity base type: it declares no members and only extends AppCompatActivity.
 */
package com.renritra.renritra;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}

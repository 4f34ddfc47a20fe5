package com.calvafen.common.utils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.speller.config.SpellerConstants;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Asks for SpellerConstants.PERMISSIONS; the answer reaches onRequestPermissionsResult with
     * MY_PERMISSION_REQUEST.
     */
    protected void requestPermissions() {
        ActivityCompat.requestPermissions(this, SpellerConstants.PERMISSIONS, SpellerConstants.MY_PERMISSION_REQUEST);
    }
}

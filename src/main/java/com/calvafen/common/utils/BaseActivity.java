package com.calvafen.common.utils;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.speller.config.SpellerConstants;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Asks for the SpellerConstants.PERMISSIONS not yet granted; the answer reaches
     * onRequestPermissionsResult with MY_PERMISSION_REQUEST. With none left to ask it answers at
     * once, each permission granted, since the system takes no empty request.
     */
    protected void requestPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : SpellerConstants.PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onRequestPermissionsResult(SpellerConstants.MY_PERMISSION_REQUEST, SpellerConstants.PERMISSIONS, new int[SpellerConstants.PERMISSIONS.length]);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), SpellerConstants.MY_PERMISSION_REQUEST);
        }
    }
}

package com.quatavan.android;

import android.app.Activity;
import android.content.Intent;

import com.quatavan.android.core.QuataVanApi;

/**
 * The game: a plain activity that forwards its results to the SDK.
 */
public class GameActivity extends Activity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QuataVanApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}

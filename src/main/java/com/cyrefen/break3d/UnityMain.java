/*
 * Launch entry point: if GameHelper already holds a Main activity it just closes, otherwise it
 * starts Main and then closes.
 */
package com.cyrefen.break3d;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UnityMain extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(GameHelper.mainActivity != null)
        {
            finish();
        }
        else
        {
            startActivity(new Intent(this, Main.class));
            finish();
        }
    }
}

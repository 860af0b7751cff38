package com.snmi.login.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Plain stand-in for the maker's sign-in screen: shows its name, signs nobody in. */
public class UserLoginActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText("用户登录");
        setContentView(name);
    }
}

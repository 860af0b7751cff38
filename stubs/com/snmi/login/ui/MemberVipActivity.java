package com.snmi.login.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Plain stand-in for the maker's VIP purchase screen: shows its name, sells nothing. */
public class MemberVipActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText("会员中心");
        setContentView(name);
    }
}

package com.ixnevex.stub.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hqy.app.user.model.UserInfo;
import com.ixnevex.model.eventbus.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the sign-in service's screen (a sign-in service is not rebuilt): the name typed in is stored as the
 * signed-in user in UserInfo, and LoginEvent is posted.
 */
public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(this);
        name.setText("reader");
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            String user = name.getText().toString().trim();
            if (user.isEmpty()) return;
            UserInfo.login(this, user, user);
            EventBus.getDefault().post(new LoginEvent());
            finish();
        });
        layout.addView(name);
        layout.addView(signIn);
        setContentView(layout);
    }
}

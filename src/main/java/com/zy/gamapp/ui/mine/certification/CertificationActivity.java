package com.zy.gamapp.ui.mine.certification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;

/** Screen opened from the mine tab; it takes no extras. */
public class CertificationActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, CertificationActivity.class);
    }

    /** The certification page: real-person certification and real-name certification, the app's two certification screens. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ((TextView) findViewById(R.id.toolbar_title)).setText("认证");
        findViewById(R.id.toolbar_back_all).setOnClickListener(v -> finish());
        Bundle head = new Bundle(); // the head the real-person page certifies against: the user's own
        head.putString("imageUrl", UserInfo.getInstance().getAvatar());
        findViewById(R.id.cert_real_person).setOnClickListener(v -> startActivity(RealWomenCertificationActivity.newIntent(this, head)));
        findViewById(R.id.cert_real_name).setOnClickListener(v -> startActivity(VerifiedActivity.createIntent(this)));
    }
}

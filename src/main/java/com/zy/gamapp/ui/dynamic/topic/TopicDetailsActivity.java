package com.zy.gamapp.ui.dynamic.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;

/** A topic's screen, opened from a topic label with the topic; it shows the topic's title. */
public class TopicDetailsActivity extends AppCompatActivity {
    public static final String TOPIC = "topic";

    public static void start(Context context, TopicBean topic) {
        context.startActivity(new Intent(context, TopicDetailsActivity.class).putExtra(TOPIC, topic));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopicBean topic = (TopicBean) getIntent().getSerializableExtra(TOPIC);
        TextView title = new TextView(this);
        title.setText(topic == null ? "" : topic.getTitle());
        setContentView(title);
    }
}

/*
 * Small dialog holding an icon and one text line; callers fill in both after construction.
 */
package com.selredex.double_assistant.assistant.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.selredex.double_assistant.R;
import com.selredex.double_assistant.util.IconUtils;

/**
 * 添加、启动双开应用时显示的对话框
 */
public class DBDialog extends Dialog {
    private final ImageView ivIcon;
    private final TextView tvRecommend;

    public DBDialog(Context context) {
        super(context);
        setContentView(R.layout.db_dialog);
        ivIcon = (ImageView) findViewById(R.id.db_dialog_icon);
        tvRecommend = (TextView) findViewById(R.id.db_dialog_text);
    }

    public void setIvIcon(String packageName) {
        // Decodes the icon file that IconUtils names for the package. If the file can't be
        // decoded, decodeFile returns null and the image is cleared.
        ivIcon.setImageBitmap(BitmapFactory.decodeFile(IconUtils.getIconPath(getContext(), packageName)));
    }

    public void setRecommend(String text) {
        tvRecommend.setText(text);
    }
}

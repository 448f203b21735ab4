// Stand-in for the image editor's EditImageActivity (com.xinlan.imageeditlibrary), not the real library.
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;

/** Shows the picture; 保存 writes it unchanged to the output path (no editor is rebuilt). */
public class EditImageActivity extends Activity {
    private static final String EXTRA_IN = "in";
    private static final String EXTRA_OUT = "out";

    public static void start(Activity activity, String inPath, String outPath, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EditImageActivity.class)
                .putExtra(EXTRA_IN, inPath).putExtra(EXTRA_OUT, outPath), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_IN));
        String outPath = getIntent().getStringExtra(EXTRA_OUT);
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> {
            boolean png = outPath.toLowerCase().endsWith(".png");
            try (FileOutputStream out = new FileOutputStream(outPath)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
                setResult(RESULT_OK);
                finish();
            } catch (IOException e) {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(save);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}

/* Stand-in for SuziLoader, which is not served: it makes a video's thumbnail with the platform's
 * ThumbnailUtils and puts it into the view. */
package xyz.neocrux.suziloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

public class SuziLoader {
    private String path;
    private ImageView imageView;
    private int kind = MediaStore.Images.Thumbnails.MINI_KIND;

    public SuziLoader with(Context context) {
        return this;
    }

    public SuziLoader load(String path) {
        this.path = path;
        return this;
    }

    public SuziLoader into(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    /** "mini" or "micro", the platform's thumbnail kinds. */
    public SuziLoader type(String kind) {
        this.kind = "micro".equals(kind) ? MediaStore.Images.Thumbnails.MICRO_KIND : MediaStore.Images.Thumbnails.MINI_KIND;
        return this;
    }

    public void show() {
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path, kind);
        if (thumbnail != null) {
            imageView.setImageBitmap(thumbnail);
        }
    }
}

// Stand-in for the Java peer of Xamarin.Forms' FormsAppCompatActivity, whose real base is AndroidX's
// AppCompatActivity. Here it is a plain Activity that keeps the content layout id it is given.
package crc643f46942d9dd1fff9;

import android.app.Activity;

public class FormsAppCompatActivity extends Activity implements mono.android.IGCUserPeer {
    private final int contentLayoutId;
    private java.util.ArrayList<Object> refList;

    public FormsAppCompatActivity() {
        this(0);
    }

    /**
     * Only keeps the id, unlike AppCompatActivity, which sets this layout as its content view on
     * creation.
     */
    public FormsAppCompatActivity(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    public int getContentLayoutId() {
        return contentLayoutId;
    }

    @Override
    public void monodroidAddReference(Object obj) {
        if (refList == null)
            refList = new java.util.ArrayList<>();
        refList.add(obj);
    }

    @Override
    public void monodroidClearReferences() {
        if (refList != null)
            refList.clear();
    }
}

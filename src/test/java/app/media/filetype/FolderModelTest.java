/*
 * Checks three data rules: Folder.pathFrom follows parent ids through a SparseArray of folders and
 * joins their names into a path, a FileItem survives the array extra the folder picker answers
 * with, and SponsoredApp reads its JSON with the lists and the link optional.
 */
package app.media.filetype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;
import android.util.SparseArray;
import app.gallery.model.SponsoredApp;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the folder picker and the sponsored-app list rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FolderModelTest {

    @Test
    public void folderPathJoinsTheNamesUpToTheTopFolder() {
        SparseArray<Folder> nodes = new SparseArray<>();
        // The top node, id -1 with an empty name and a parent id absent from the array, adds
        // nothing to the path, as the second assertion shows.
        nodes.put(-1, new Folder(-1, "", -2, new ArrayList<>(), 3));
        nodes.put(1, new Folder(1, "/storage", -1, new ArrayList<>(), 3));
        // Names may already hold slashes: "/storage" + "/" + "emulated/0" + "/" + "DCIM" gives the
        // path asserted below.
        nodes.put(2, new Folder(2, "emulated/0", 1, new ArrayList<>(), 3));
        nodes.put(3, new Folder(3, "DCIM", 2, new ArrayList<>(), 2));
        assertEquals("/storage/emulated/0/DCIM", nodes.get(3).pathFrom(nodes));
        assertEquals("/storage", nodes.get(1).pathFrom(nodes));
    }

    @Test
    public void pickedFoldersComeBackThroughTheResultIntent() {
        FileItem picked = new FileItem(7, 2, "DCIM", "/storage/emulated/0/DCIM", true, 12);
        Intent intent = new Intent().putExtra("selected_folders", new Parcelable[]{picked});
        // The class loader is set so the extras can rebuild FileItem objects.
        intent.setExtrasClassLoader(FileItem.class.getClassLoader());
        // The array comes back as Parcelable[], so its element is cast back to FileItem.
        FileItem back = (FileItem) intent.getParcelableArrayExtra("selected_folders")[0];
        assertEquals(7, back.id);
        assertEquals(2, back.type);
        assertEquals("DCIM", back.name);
        assertEquals("/storage/emulated/0/DCIM", back.path);
        assertTrue(back.isFolder);
        // Every field, the file count included, comes back as it went in.
        assertEquals(12, back.fileCount);
    }

    @Test
    public void sponsoredAppListsAndLinkAreOptional() throws Exception {
        SponsoredApp app = new SponsoredApp(new JSONObject(
                "{\"id\":4,\"name\":\"Viewer\",\"icon\":\"i.png\",\"package\":\"a.b\",\"mimes\":[\"image/heic\"],\"link\":null}"));
        assertEquals(Arrays.asList("image/heic"), app.mimes);
        // A missing list reads as an empty list, not null.
        assertTrue(app.extensions.isEmpty());
        // A JSON null link reads as a Java null.
        assertEquals(null, app.link);
    }
}

package com.telletor.pipcollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.telletor.pipcollagemaker.Utils.CommonUtils;
import com.telletor.pipcollagemaker.Utils.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void calculateLengthCountsAsciiAsHalfAndRoundsHalvesUp() {
        assertEquals(0, CommonUtils.calculateLength(""));
        assertEquals(1, CommonUtils.calculateLength("ab"));
        assertEquals(2, CommonUtils.calculateLength("abc"));
        assertEquals(2, CommonUtils.calculateLength("\u4e2d\u6587"));
        assertEquals(2, CommonUtils.calculateLength("a\u4e2d"));
        // char 0 and 127 count as a full unit
        assertEquals(2, CommonUtils.calculateLength("\u0000\u007f"));
    }

    @Test
    public void createDirIfNotExistsMakesAFolderUnderExternalStorage() {
        assertTrue(Glob.createDirIfNotExists(Glob.Edit_Folder_name));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "pip_collage").isDirectory());
        assertTrue(Glob.createDirIfNotExists(Glob.Edit_Folder_name));
    }

    @Test
    public void listAllImagesAddsImagesOverOneKilobyte() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        write(new File(dir, "a.jpg"), 2000);
        write(new File(dir, "b.png"), 1024);
        write(new File(dir, "c.txt"), 2000);
        write(new File(dir, "d.jpeg"), 2000);
        Glob.IMAGEALLARY.clear();
        Glob.listAllImages(dir);
        Glob.listAllImages(new File(dir, "missing"));
        assertEquals(new HashSet<>(Arrays.asList(dir + "/a.jpg", dir + "/d.jpeg")), new HashSet<>(Glob.IMAGEALLARY));
    }

    private static void write(File file, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }
}

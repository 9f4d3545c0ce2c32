package pub.devrel.easypermissions;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** The permission result reaches the callbacks, and the annotated task runs only when all were granted. */
public class EasyPermissionsTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String CONTACTS = Manifest.permission.READ_CONTACTS;
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    /** Implements the obfuscated callback names, as MainActivity and WebActivity do. */
    static class Host implements EasyPermissions.PermissionCallbacks {
        List<String> granted;
        List<String> denied;
        int tasks;

        @Override
        public void a(int requestCode, List<String> perms) {
            granted = perms;
        }

        @Override
        public void b(int requestCode, List<String> perms) {
            denied = perms;
        }

        @AfterPermissionGranted(7)
        private void task() {
            tasks++;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }
    }

    @Test
    public void resultsAreSplitAndTheTaskRunsWhenAllAreGranted() {
        Host host = new Host();
        EasyPermissions.onRequestPermissionsResult(7, new String[]{CAMERA, CONTACTS}, new int[]{GRANTED, DENIED}, host);
        assertEquals(Collections.singletonList(CAMERA), host.granted);
        assertEquals(Collections.singletonList(CONTACTS), host.denied);
        assertEquals(0, host.tasks);

        EasyPermissions.a(7, new String[]{CAMERA, CONTACTS}, new int[]{GRANTED, GRANTED}, host);
        assertEquals(1, host.tasks);
        EasyPermissions.a(8, new String[]{CAMERA}, new int[]{GRANTED}, host);
        assertEquals(1, host.tasks);
    }
}

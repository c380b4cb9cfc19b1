package nd;

import de.gallafen.free.App;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class v_2 {

    // The text of a file kept in the app's files dir, "" when absent
    public static String c(String name) {
        try {
            return new String(Files.readAllBytes(new File(App.instance.getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}

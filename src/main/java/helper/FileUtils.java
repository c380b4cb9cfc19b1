package helper;

import de.gallafen.free.App;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {

    // The text of a file kept in the app's files dir, "" when absent
    public static String readText(String name) {
        try {
            // Any read failure, a missing file included, yields "", so empty and absent look
            // alike.
            return new String(Files.readAllBytes(new File(App.instance.getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}

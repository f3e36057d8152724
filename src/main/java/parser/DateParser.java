package parser;

import java.io.File;

/** Album keys: an album is keyed by its folder's name, which is also the title the album list shows. */
public class DateParser {
    public static String generateKey(String folderPath) {
        return new File(folderPath).getName();
    }
}

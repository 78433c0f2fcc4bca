package com.eldanex.common.encryption.common;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a whole text file, line by line.
 */
public class DelimitedFileParser {

    private final String fileName;

    public DelimitedFileParser(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @param keepLineBreaks true to end each line with "\n" (a plain file), false to join the lines
     *            with nothing between them (an encrypted file, whose one value may be wrapped)
     * @return the text of the file
     * @throws IOException if the file cannot be read
     */
    public String readFile(boolean keepLineBreaks) throws IOException {
        StringBuilder data = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                data.append(line);
                if (keepLineBreaks) {
                    data.append('\n');
                }
            }
        }
        return data.toString();
    }
}

/*
 * Reads, writes, checks and deletes text files inside one folder that the constructor resolves
 * under the app's internal files directory. Each public instance call first maps a name to a File
 * through file() and then applies a file operation to it, so all of them depend on outputDir
 * having been set by then. The two static helpers ignore that folder and work on a File the caller
 * passes, delegating to IO.
 */
package com.calvofen.sdk.telemetry.io;

import android.content.Context;

import app.adapters.StringArgFunction;
import app.calvofen.mapping.ParticipantValueMapper;
import com.calvofen.sdk.services.ServiceValueMapper;
import com.calvofen.sdk.services.conference.promises.ConferenceFieldExtractor;
import com.calvofen.sdk.telemetry.utils.IO;
import com.calvofen.sdk.utils.Opt;

import java.io.File;

/**
 * Text files live in a "calvofen" folder under the app files dir. A call that gets no result falls
 * back to false (boolean calls) or null (readFile) instead of throwing.
 */
public class TelemetryIO {
    private File outputDir;
    private Context context;

    private TelemetryIO() {
    }

    /**
     * Builds the File for a name inside outputDir; when outputDir is null the chain yields null,
     * which the public calls then turn into their fallback value.
     */
    private File file(String filename) {
        return (File) Opt.of(outputDir).then(new StringArgFunction(filename, 8)).orNull();
    }

    private void setOutputDir() {
        try {
            // outputDir is assigned even if mkdir returns false; only an exception, such as one
            // from a null context, leaves it null.
            File file = new File(context.getFilesDir(), "calvofen");
            if (!file.exists()) {
                file.mkdir();
            }
            outputDir = file;
        } catch (Exception e) {
            e.printStackTrace();
            outputDir = null;
        }
    }

    public boolean delete(String filename) {
        return (Boolean) Opt.of(file(filename)).then(ConferenceFieldExtractor.DELETE_FILE).or(false);
    }

    public boolean exists(String filename) {
        return (Boolean) Opt.of(file(filename)).then(ParticipantValueMapper.FILE_EXISTS_MAPPER).or(false);
    }

    public String readFile(String name) {
        return (String) Opt.of(file(name)).then(ServiceValueMapper.READ_FILE).orNull();
    }

    public boolean write(String filename, String content) {
        return (Boolean) Opt.of(file(filename)).then(new StringArgFunction(content, 7)).or(false);
    }

    public TelemetryIO(Context context) {
        // The context must be stored before setOutputDir runs, because that method reads it to
        // find the files directory.
        this.context = context;
        setOutputDir();
    }

    /**
     * The String argument becomes the base name and the File is the parent directory, so
     * resolveJsonFile("session", dir) gives dir/session.json.
     */
    public static File resolveJsonFile(String rootPath, File file) {
        return IO.file(file, rootPath, "json");
    }

    public static Boolean writeContent(String content, File file) {
        return IO.writeToFile(file, content, false);
    }
}

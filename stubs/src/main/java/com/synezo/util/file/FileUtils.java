// Stand-in for the maker's utility library: file and folder copy, read and create.
package com.synezo.util.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.Collections;

/**
 * Copies, reads and creates files and folders.
 * <p>
 * A missing source file or folder is an error (an IOException naming the path), because the
 * generator reports missing host resources that way, except in
 * {@link #copyDirectoryIntoDirectory(String, String)}, whose source is an optional folder of the
 * prototype. Target folders are created as needed and existing target files are overwritten.
 */
public final class FileUtils {

    /**
     * Not instantiable.
     */
    private FileUtils() {
    }

    /**
     * Turns every backslash of a path into a forward slash. Nothing is added or removed otherwise.
     *
     * @param path the path, may be null
     * @return the path with forward slashes, or null for a null path
     */
    public static String correctSeparators(final String path) {
        return path == null ? null : path.replace('\\', '/');
    }

    /**
     * Creates an empty file together with its missing parent folders. An existing file is left as
     * it is.
     *
     * @param file the file to create
     * @throws IOException if a folder or the file cannot be created
     */
    public static void deepCreateFile(final File file) throws IOException {
        final File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            Files.createDirectories(parent.toPath());
        }
        file.createNewFile();
    }

    /**
     * Copies a file, creating the target's folders and overwriting an existing target.
     *
     * @param source the path of the file to copy
     * @param target the path of the copy
     * @throws IOException if the source is missing or is not a file, or the copy fails
     */
    public static void copyFileTo(final String source, final String target) throws IOException {
        copyFileTo(new File(source), target);
    }

    /**
     * Copies a file, creating the target's folders and overwriting an existing target.
     *
     * @param source the file to copy
     * @param target the path of the copy
     * @throws IOException if the source is missing or is not a file, or the copy fails
     */
    public static void copyFileTo(final File source, final String target) throws IOException {
        if (!source.isFile()) {
            throw new FileNotFoundException("No such file: " + source.getPath());
        }
        copyFile(source, new File(target), false);
    }

    /**
     * Copies the whole content of a folder into a target folder (same as
     * {@code copyDirectoryTo(source, target, <nothing excluded>, false, true)}).
     *
     * @param source the folder to copy
     * @param target the folder that receives its content
     * @throws IOException if the source folder is missing or a copy fails
     */
    public static void copyDirectoryTo(final String source, final String target) throws IOException {
        copyDirectoryTo(source, target, Collections.<String>emptyList(), false, true);
    }

    /**
     * Copies the content of a folder into a target folder, with nothing excluded.
     *
     * @param source the folder to copy
     * @param target the folder that receives its content
     * @param preserveDates true to give each copied file the last-modified time of its source
     * @param recursive true to copy the sub-folders too, false to copy only the files at the top
     * @throws IOException if the source folder is missing or a copy fails
     */
    public static void copyDirectoryTo(final String source, final String target, final boolean preserveDates,
            final boolean recursive) throws IOException {
        copyDirectoryTo(source, target, Collections.<String>emptyList(), preserveDates, recursive);
    }

    /**
     * Copies the content of a folder into a target folder, leaving out every file or folder whose
     * name is in the exclusion list, at any depth (an excluded folder is skipped whole).
     *
     * @param source the folder to copy
     * @param target the folder that receives its content, created if missing
     * @param excludedFiles names of the files and folders to leave out
     * @param preserveDates true to give each copied file the last-modified time of its source
     * @param recursive true to copy the sub-folders too, false to copy only the files at the top
     * @throws IOException if the source folder is missing or a copy fails
     */
    public static void copyDirectoryTo(final String source, final String target,
            final Collection<String> excludedFiles, final boolean preserveDates, final boolean recursive)
            throws IOException {
        final File from = new File(source);
        if (!from.isDirectory()) {
            throw new FileNotFoundException("No such folder: " + source);
        }
        copyFolder(from, new File(target), excludedFiles, preserveDates, recursive);
    }

    /**
     * Copies a folder into a target folder under its own name: "a/images/" into "b/" gives
     * "b/images/".
     *
     * @param source the folder to copy
     * @param targetDirectory the folder that receives it
     * @throws IOException if the source folder is missing or a copy fails
     */
    public static void copyToDirectory(final String source, final String targetDirectory) throws IOException {
        final File from = new File(source);
        copyDirectoryTo(source, new File(targetDirectory, from.getName()).getPath());
    }

    /**
     * Copies the whole content of a folder into a target folder. A missing source folder copies
     * nothing: it is an optional folder of the prototype (its scenario screens).
     *
     * @param source the folder whose content is copied
     * @param targetDirectory the folder that receives it
     * @throws IOException if a copy fails
     */
    public static void copyDirectoryIntoDirectory(final String source, final String targetDirectory)
            throws IOException {
        if (new File(source).isDirectory()) {
            copyDirectoryTo(source, targetDirectory);
        }
    }

    /**
     * Reads a text file as UTF-8.
     *
     * @param path the path of the file
     * @return its text
     * @throws IOException if the file is missing or cannot be read
     */
    public static String readFile(final String path) throws IOException {
        return new String(readFileBytes(path), "UTF-8");
    }

    /**
     * Reads a file's bytes.
     *
     * @param path the path of the file
     * @return its bytes
     * @throws IOException if the file is missing or cannot be read
     */
    public static byte[] readFileBytes(final String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }

    /**
     * Copies the entries of a folder that are not excluded into a target folder.
     */
    private static void copyFolder(final File from, final File to, final Collection<String> excludedFiles,
            final boolean preserveDates, final boolean recursive) throws IOException {
        Files.createDirectories(to.toPath());
        final File[] entries = from.listFiles();
        if (entries == null) {
            throw new IOException("Cannot list folder: " + from.getPath());
        }
        for (final File entry : entries) {
            if (excludedFiles.contains(entry.getName())) {
                continue;
            }
            final File copy = new File(to, entry.getName());
            if (entry.isDirectory()) {
                if (recursive) {
                    copyFolder(entry, copy, excludedFiles, preserveDates, true);
                }
            } else {
                copyFile(entry, copy, preserveDates);
            }
        }
    }

    /**
     * Copies one file over any existing target, creating the target's folders.
     */
    private static void copyFile(final File from, final File to, final boolean preserveDates) throws IOException {
        final File parent = to.getAbsoluteFile().getParentFile();
        if (parent != null) {
            Files.createDirectories(parent.toPath());
        }
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        if (preserveDates) {
            to.setLastModified(from.lastModified());
        }
    }
}

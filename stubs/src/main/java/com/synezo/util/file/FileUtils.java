// Stand-in for the maker's utility library: file and folder copy, read and create.
package com.synezo.util.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.Collections;

/**
 * Copies, reads and creates files and folders. A missing source is an IOException naming the path
 * (the generator reports missing host resources that way), except in
 * {@link #copyDirectoryIntoDirectory(String, String)}. Target folders are created as needed and
 * existing target files are overwritten.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * @param path the path, may be null
     * @return the path with every backslash turned into a forward slash
     */
    public static String correctSeparators(final String path) {
        return path == null ? null : path.replace('\\', '/');
    }

    /**
     * Creates an empty file and its missing parent folders. An existing file is left as it is.
     *
     * @param file the file to create
     * @throws IOException if a folder or the file cannot be created
     */
    public static void deepCreateFile(final File file) throws IOException {
        Files.createDirectories(file.toPath().toAbsolutePath().getParent());
        file.createNewFile();
    }

    /**
     * Copies a file.
     *
     * @param source the path of the file to copy
     * @param target the path of the copy
     * @throws IOException if the source is not a file, or the copy fails
     */
    public static void copyFileTo(final String source, final String target) throws IOException {
        copyFileTo(new File(source), target);
    }

    /**
     * Copies a file.
     *
     * @param source the file to copy
     * @param target the path of the copy
     * @throws IOException if the source is not a file, or the copy fails
     */
    public static void copyFileTo(final File source, final String target) throws IOException {
        if (!source.isFile()) {
            throw new FileNotFoundException("No such file: " + source.getPath());
        }
        final Path copy = Paths.get(target).toAbsolutePath();
        Files.createDirectories(copy.getParent());
        Files.copy(source.toPath(), copy, StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Copies the whole content of a folder into a target folder.
     *
     * @param source the folder to copy
     * @param target the folder that receives its content
     * @throws IOException if the source folder is missing or a copy fails
     */
    public static void copyDirectoryTo(final String source, final String target) throws IOException {
        copyDirectoryTo(source, target, Collections.<String>emptyList(), false, true);
    }

    /**
     * Copies the content of a folder into a target folder.
     *
     * @param source the folder to copy
     * @param target the folder that receives its content
     * @param preserveDates true to give each copy the last-modified time of its source
     * @param recursive false to copy only the files at the top
     * @throws IOException if the source folder is missing or a copy fails
     */
    public static void copyDirectoryTo(final String source, final String target, final boolean preserveDates,
            final boolean recursive) throws IOException {
        copyDirectoryTo(source, target, Collections.<String>emptyList(), preserveDates, recursive);
    }

    /**
     * Copies the content of a folder into a target folder, leaving out every file or folder whose
     * name is in the exclusion list, at any depth.
     *
     * @param source the folder to copy
     * @param target the folder that receives its content
     * @param excludedFiles names of the files and folders to leave out
     * @param preserveDates true to give each copy the last-modified time of its source
     * @param recursive false to copy only the files at the top
     * @throws IOException if the source folder is missing or a copy fails
     */
    public static void copyDirectoryTo(final String source, final String target,
            final Collection<String> excludedFiles, final boolean preserveDates, final boolean recursive)
            throws IOException {
        final Path from = Paths.get(source);
        if (!Files.isDirectory(from)) {
            throw new FileNotFoundException("No such folder: " + source);
        }
        copyFolder(from, Paths.get(target), excludedFiles, preserveDates, recursive);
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
        copyDirectoryTo(source, new File(targetDirectory, new File(source).getName()).getPath());
    }

    /**
     * Copies a folder into a target folder under its own name, as copyToDirectory; a missing
     * source folder (an optional folder of the prototype) copies nothing.
     *
     * @param source the folder to copy
     * @param targetDirectory the folder that receives it
     * @throws IOException if a copy fails
     */
    public static void copyDirectoryIntoDirectory(final String source, final String targetDirectory)
            throws IOException {
        if (new File(source).isDirectory()) {
            copyToDirectory(source, targetDirectory);
        }
    }

    /**
     * @param path the path of a UTF-8 text file
     * @return its text
     * @throws IOException if the file is missing or cannot be read
     */
    public static String readFile(final String path) throws IOException {
        return new String(readFileBytes(path), StandardCharsets.UTF_8);
    }

    /**
     * @param path the path of a file
     * @return its bytes
     * @throws IOException if the file is missing or cannot be read
     */
    public static byte[] readFileBytes(final String path) throws IOException {
        return Files.readAllBytes(Paths.get(path));
    }

    /**
     * Copies the entries of a folder that are not excluded into a target folder.
     */
    private static void copyFolder(final Path from, final Path to, final Collection<String> excludedFiles,
            final boolean preserveDates, final boolean recursive) throws IOException {
        Files.createDirectories(to);
        try (DirectoryStream<Path> entries = Files.newDirectoryStream(from)) {
            for (final Path entry : entries) {
                final String name = entry.getFileName().toString();
                final Path copy = to.resolve(name);
                if (excludedFiles.contains(name)) {
                    continue;
                }
                if (Files.isDirectory(entry)) {
                    if (recursive) {
                        copyFolder(entry, copy, excludedFiles, preserveDates, true);
                    }
                } else {
                    Files.copy(entry, copy, StandardCopyOption.REPLACE_EXISTING);
                    if (preserveDates) {
                        Files.setLastModifiedTime(copy, Files.getLastModifiedTime(entry));
                    }
                }
            }
        }
    }
}

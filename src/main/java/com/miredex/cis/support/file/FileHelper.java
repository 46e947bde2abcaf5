package com.miredex.cis.support.file;

import com.miredex.cis.common.util.PathHelper;
import com.miredex.cis.common.util.StreamUtil;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.support.spring.ResourceHelper;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Specialized methods for manipulating files.
 */
public class FileHelper {

    static Class fileHelperClass;

    /**
     * Appends a relative path to the end of the root directory of the repository. If includeTrailing
     * suffix is set then a trailing slash /,\ will be included at the end of the created path.
     *
     * @see File#separatorChar
     */
    public static String appendFilePath(String repoRoot, String fileURL,
                                        boolean includeTrailingSlash) {
        StringBuffer path = new StringBuffer(PathHelper.normalizePath(repoRoot));
        // This tests the raw repoRoot, not its normalized form, so a root whose normalized and raw
        // endings differ may get a doubled separator.
        if (!repoRoot.endsWith(File.separator)) path.append(File.separator);
        if (!StringTools.isEmpty(fileURL)) {
            fileURL = PathHelper.normalizePath(fileURL);
            if (fileURL.startsWith(File.separator))
                path.append(fileURL.substring(1));
            else
                path.append(fileURL);
        }
        if (includeTrailingSlash) {
            if (path.charAt(path.length() - 1) != File.separatorChar)
                path.append(File.separator);
        } else {
            if (path.charAt(path.length() - 1) == File.separatorChar)
                path.deleteCharAt(path.length() - 1);
        }
        return path.toString();
    }

    /**
     * Writes a file out to disk and ensures that it does not conflict with anything already stored on
     * disk. Optionally specifies that the created file should be deleted on JVM termination
     */
    public static File writeUniqueFile(String rootPath, String fileName, InputStream is, boolean shouldDelete)
            throws IOException {
        return writeUniqueFile(rootPath, fileName, null, is, shouldDelete);
    }

    /**
     * Writes a file out to disk and ensures that it does not conflict with anything already stored on
     * disk. Optionally specifies that the created file should be deleted on JVM termination
     */
    public static File writeUniqueFile(String rootPath, String fileName, String fileSuffix, InputStream is,
                                       boolean shouldDelete) throws IOException {
        File root = null;
        if (rootPath != null) {
            root = new File(rootPath);
            if (!root.exists()) {
                root.mkdirs();
            }
        }
        File out = null;
        Class fileClass;
        // The class is looked up by name and cached the first time; lock on it so threads in this
        // JVM do not choose the same name.
        if (fileHelperClass == null) {
            fileClass = classForName("com.miredex.cis.support.file.FileHelper");
            fileHelperClass = fileClass;
        } else {
            fileClass = fileHelperClass;
        }
        synchronized (fileClass) {
            if (fileName != null && root != null) {
                out = new File(root, fileName);

                if (!out.createNewFile()) {
                    // Format our new file name
                    int dotIndex = fileName.lastIndexOf('.');
                    String fileGen = fileName;
                    String fileExt = "";
                    if (dotIndex != -1) {
                        fileGen = fileName.substring(0, dotIndex);
                        fileExt = fileName.substring(dotIndex);
                    }
                    int fileIndex = 0;
                    // Each chosen name is created while the lock is held, so no two callers
                    // can choose the same free name.
                    while (!out.createNewFile()) {
                        out = new File(root, fileGen + "[" + (fileIndex++) + "]" + fileExt);
                    }
                }
            } else {
                out = File.createTempFile("scs", fileSuffix, root);
                fileName = out.getName();
            }
        }

        // Both streams are closed by the copy; an existing file chosen by the temp-file path is
        // overwritten.
        StreamUtil.copyStream(is, new FileOutputStream(out), true, true);
        if (shouldDelete) {
            out.deleteOnExit();
        }
        return out;

    }


    /**
     * Recursively cleans out the directory, deleting files selected by the provided filter, but retaining
     * the directory structure.
     */
    public static void cleanDirectory(File dir, FileFilter filter, boolean recursive) {
        File[] files = dir.listFiles(filter);
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.isDirectory() && recursive) {
                    cleanDirectory(file, filter, recursive);
                } else {
                    file.delete();
                }
            }
        }
    }

    /**
     * Recursively counts files in a directory.
     *
     * @param dir                 the directory to search
     * @param filter              the filter used to include files in the count
     * @param recursive           indicates whether sub-folders will be examined
     * @param includeSubDirectory indicates whether a sub-folder is included in the total file count
     * @return int count of the total number of files
     */
    public static int countFiles(File dir, FileFilter filter, boolean recursive, boolean includeSubDirectory) {
        int fileCount = 0;
        File[] files = dir.listFiles(filter);
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.isDirectory() && recursive) {
                    fileCount += countFiles(file, filter, recursive, includeSubDirectory);
                    if (includeSubDirectory) {
                        fileCount++;
                    }
                } else {
                    fileCount++;
                }
            }
        }
        return fileCount;
    }

    /**
     * Returns false both when delete fails and when it throws; only a throw schedules deletion at
     * JVM exit.
     */
    public static boolean safeDelete(File file) {
        boolean deleted = false;
        if (file != null) {
            try {
                deleted = file.delete();
            } catch (Throwable t) {
                try {
                    file.deleteOnExit();
                } catch (Throwable t2) {
                    // do nothing
                }
            }
        }
        return deleted;
    }

    /**
     * Verifies to see if the directory exists and that the expected user has write permission
     */
    public static boolean validateDirectory(String directory) {
        boolean valid = false;
        if (!StringTools.isEmpty(directory)) {
            File dirFile = new File(directory);
            if (dirFile.exists() && dirFile.isDirectory() && dirFile.canWrite()) {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Validates the specified dir/file.
     *
     * @exception IOException if a validation error occurs
     */
    public static void validateFile(File dir, boolean asDirectory, boolean read, boolean write) throws IOException {
        String defaultDir = asDirectory ? "directory" : "file";
        if (!dir.exists()) {
            throw new IOException(ResourceHelper.getMessageSource().getMessage("error.support.file.does-not-exist",
                    new Object[]{defaultDir, dir.getAbsolutePath()},
                    null));
        } else if (asDirectory && !dir.isDirectory()) {
            throw new IOException(ResourceHelper.getMessageSource().getMessage("error.support.file.does-not-point-to-a-valid-directory",
                    new Object[]{defaultDir, dir.getAbsolutePath()},
                    null));
        } else if (!asDirectory && !dir.isFile()) {
            throw new IOException(ResourceHelper.getMessageSource().getMessage("error.support.file.path-does-not-point-to-a-valid-file",
                    new Object[]{defaultDir, dir.getAbsolutePath()},
                    null));
        } else if (read && !dir.canRead()) {
            throw new IOException(ResourceHelper.getMessageSource().getMessage("error.support.file.is-not-readable",
                    new Object[]{defaultDir, dir.getAbsolutePath()},
                    null));
        } else if (write && !dir.canWrite()) {
            throw new IOException(ResourceHelper.getMessageSource().getMessage("error.support.file.is-not-writable",
                    new Object[]{defaultDir, dir.getAbsolutePath()},
                    null));
        }
    }

    /**
     * A missing class becomes an Error rather than a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}

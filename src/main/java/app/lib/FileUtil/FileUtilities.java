/*
 * Wraps file input and output for an Android app around folder paths built once from the Context:
 * a program folder under Android/data/<package>/files/ with Download and Thumb subfolders, plus
 * the shared Downloads folder and its tmp subfolder, which the constructor creates. Most read and
 * write methods take a name relative to the program folder and forward to an absolute-path
 * variant, so they depend on initPath having filled the path fields first. Text comes line by line
 * from assets, raw resources, external files or the app's private internal storage, with empty
 * lines dropped by every reader except readInternalFile. Writers overwrite, except
 * addStringToFile, which appends. Other methods unpack zip archives while checking that each entry
 * stays inside the target folder, delete trees, rename files, convert files to and from Base64 and
 * compute CRC32 checksums, and most I/O errors are caught and logged instead of thrown.
 */
package app.lib.FileUtil;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import app.lib.log.LogMy;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

//_________________________________________________________________________________________________
public class FileUtilities {
    /**
     * Used as the tag and as the message prefix by Log_d, Log_e and Log_i.
     */
    private static final String LOG_TAG = "ФайловыеУтилитыLT";
    /**
     * Download subfolder of pathProgram, ending in "/" so a file name can be appended directly.
     */
    private String localPathDownload;
    /**
     * Kept for writeInternalFile and readInternalFile, which need it to reach the app's private
     * file storage.
     */
    private final Context context;
    private String packageName;
    private String localPathThumb;
    /**
     * Shared Downloads folder under the external storage root, ending in "/", created in initPath.
     */
    private String путьКпапкеDownload;
    /**
     * tmp subfolder of the shared Downloads folder; сделатьПутьКфайлуВпапкуDownloadTmpПоИмени
     * appends names to it without creating it again.
     */
    private String путьКпапкеDownloadTmp;
    /**
     * Ends in "/", so every relative-name method builds its path as pathProgram + name.
     */
    private String pathProgram; // папка программы
    /**
     * Used only by readListRaw to turn a resource name into an id and open it.
     */
    private Resources resources;
    /**
     * Charset passed to every InputStreamReader here except the one in readInternalFile.
     */
    private static final String codirovka = "utf-8";

    //__________________________________________________
    public FileUtilities(Context context) {
        Log_d(LOG_TAG, "ФайловыеУтилиты---000 ");
        this.context = context ;
        // All path fields stay null until initPath runs, so it has to be called here before any
        // other method can build a path.
        this.initPath(context);
    }
    //__________________________________________________
    private void initPath(Context context) {
        // With storage root R and package P, pathProgram becomes R/Android/data/P/files/,
        // localPathDownload R/Android/data/P/files/Download/ and localPathThumb
        // R/Android/data/P/files/Thumb/.
        String path = Environment.getExternalStorageDirectory().toString();
        packageName= context.getPackageName();
        resources=context.getResources();
        pathProgram = path+"/Android/data/"+packageName+"/files/";
        Log_d(LOG_TAG, "ФайловыеУтилиты context.getPackageName() "+packageName);
        localPathDownload = pathProgram + "Download/";
        localPathThumb = pathProgram + "Thumb/";


        // Built from the DIRECTORY_DOWNLOADS name under the storage root, giving R/Download/ when
        // that name is "Download".
        путьКпапкеDownload =Environment.getExternalStorageDirectory().toString()+"/"
                + Environment.DIRECTORY_DOWNLOADS+"/";

        путьКпапкеDownloadTmp =Environment.getExternalStorageDirectory().toString()+"/"
                + Environment.DIRECTORY_DOWNLOADS+"/tmp/";

        // mkDir relies on mkdirs, so each call would also create missing parents; the order of
        // these calls only affects the log output.
        mkDir(путьКпапкеDownload);
        mkDir(путьКпапкеDownloadTmp);

        mkDir (pathProgram);
        mkDir (localPathDownload);
        mkDir (localPathThumb);
    }
    //_________________________________________________________________________________________________
    public void mkDir(String dir_path) {
        // Creates the folder with any missing parents and reports nothing to the caller; the
        // result of mkdirs shows up only in the log.
        File okno_dir = new File(dir_path);
        if (!okno_dir.exists()) {
            // mkdirs runs inside the string concatenation for the log message, so removing or
            // reworking this log call would also stop the folder from being created.
            Log_d(LOG_TAG, "mkDir---000 "+ dir_path + " нет папки, делаем " +  okno_dir.mkdirs()  );
        } else {
        Log_d(LOG_TAG, "mkDir---001 "+ dir_path + " уже есть"  );
        }
    }
    //_________________________________________________________________________________________________
    public String getPathProgram() {
        // Ends in "/"; callers append names to it directly.
        return pathProgram;
    }
    public String getLocalPathDownload() {
        return localPathDownload;
    }
    //_________________________________________________________________________________________________
    public ArrayList<String> readListFromAsset(Context context, String path) {
        // Opens the asset through AssetManager and collects its non-empty lines. Because items is
        // created before the try, a failure partway through returns the lines read so far, and a
        // missing asset returns an empty list.
        Log_d(LOG_TAG, "readListFromAsset---000 "+ path );
        ArrayList<String> items = new ArrayList<>();
        try {
            InputStream ins = context.getAssets().open(path);
            InputStreamReader is = new InputStreamReader(ins, codirovka);
            BufferedReader reader = new BufferedReader(is, 2048);
            String line;

            // readLine strips the line terminator, so only truly empty lines are skipped; a line
            // holding just a space has length 1 and is kept. Example: lines "a", "", " " give
            // ["a", " "].
            while ((line = reader.readLine()) != null) {
                if (line.length() > 0) {
                    Log_d(LOG_TAG, "readListFromAsset---001 " + line);
                    items.add(line);
                }
            }
            is.close();
            reader.close();
            Log_d(LOG_TAG, "readListFromAsset---002 " );
        } catch (Exception e) {
            Log_d(LOG_TAG, "ERROR readListFromAsset---050 " + e  );
        }
        return items;
    }
    //_________________________________________________________________________________________________
    public String readFromAssetToString(Context context, String path) {
        // Same reading loop as readListFromAsset, but joins the non-empty lines into one string,
        // putting a space after each one. Example: lines "a", "", "b" give "a b " with a trailing
        // space; a missing asset gives "".
        Log_d(LOG_TAG, "readListFromAsset---000 "+ path );
        StringBuilder builder = new StringBuilder();
        try {
            InputStream ins = context.getAssets().open(path);
            InputStreamReader is = new InputStreamReader(ins, codirovka);
            BufferedReader reader = new BufferedReader(is, 2048);
            String line;

            while ((line = reader.readLine()) != null) {
                if (line.length() > 0) {
                    Log_d(LOG_TAG, "readListFromAsset---001 " + line);
                    builder.append(line +" ");
                }
            }
            is.close();
            reader.close();
            Log_d(LOG_TAG, "readListFromAsset---002 " );
        } catch (Exception e) {
            Log_d(LOG_TAG, "ERROR readListFromAsset---050 " + e  );
        }
        return builder.toString();
    }

    //_________________________________________________________________________________________________
    public ArrayList<String> readArrayListFromPathProgram(String fullName) {
        // читаем из папки программы
        return readListAbsPath(pathProgram + fullName);
    }
    //_________________________________________________________________________________________________
    public ArrayList<String> readListAbsPath(String absPath) {
        // A missing file is detected up front, so it gives an empty list without an exception; any
        // other read failure gives the lines collected before it.
        Log_d(LOG_TAG, "readListAbsPath---000 " + absPath);
        ArrayList<String> items = new ArrayList<>();
        try {
            // проверка наличия файла
            File myFile = new File(absPath);
            if (myFile.exists()) {
                FileInputStream inputStream = new FileInputStream(absPath);
                InputStreamReader is = new InputStreamReader(inputStream, codirovka);
                BufferedReader reader = new BufferedReader(is, 2048);
                String line;
                // items is always empty here because it was just created.
                items.clear(); // убрать старую
                while ((line = reader.readLine()) != null) {
                    if (line.length() > 0) {
                        Log_d(LOG_TAG, "readListAbsPath---001 " + line);
                        items.add(line);
                    }
                }
                is.close();
                reader.close();
                is.close();
                reader.close();
                Log_d(LOG_TAG, "readListAbsPath---002 ");
            } else Log_d(LOG_TAG, "readListAbsPath---003 " + absPath + " no file");
        } catch (Exception e) {
            Log_e(LOG_TAG, "ERROR readListAbsPath---050  " + e  );
        }
        return items;
    }
    //_________________________________________________________________________________________________
    public String readFileToString(String fullName) {
        // читаем из папки программы
        return readFileToStringAbsPath(pathProgram + fullName);
    }
    //_________________________________________________________________________________________________
    public void saveFileToString(String fullName, String line) {
        // запись в папке программы
        saveFileToStringAbsPath(pathProgram + fullName, line);}
    //_________________________________________________________________________________________________
    public void saveFileToStringAbsPath(String absPath, String line) {
        // запись по абсолютному пути
        try {
            // Overwrites absPath with line exactly as given, adding no newline, through
            // OutputStreamWriter's platform default charset. The parent folder must already exist,
            // otherwise FileOutputStream throws FileNotFoundException, which is an IOException, so
            // it is only logged.
            Log_d(LOG_TAG, "saveFileToStringAbsPath---001 " + absPath);
            // false means truncate, so earlier contents are lost even when line is shorter.
            FileOutputStream fOut = new FileOutputStream(absPath, false);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);

                myOutWriter.write(line);
                Log_d(LOG_TAG, "saveFileToStringAbsPath---002 line " + line);
            // Closing the writer flushes its buffered characters to fOut; without this the bytes
            // might never reach the file.
            myOutWriter.close();
            fOut.close();
            Log_d(LOG_TAG, "saveFileToStringAbsPath---003" + absPath);
        } catch (IOException e) {
            Log_e(LOG_TAG, "ERROR saveFileToStringAbsPath---004 " + e  );
        }
    }
    //_________________________________________________________________________________________________
    public String readFileToStringAbsPath(String absPath) {
        // Collects each non-empty line followed by "\n", so blank lines disappear and the result
        // always ends in "\n" unless it is empty. Example: file "a\n\nb" gives "a\nb\n"; a missing
        // file gives "".
        Log_d(LOG_TAG, "readFileToStringAbsPath---001 "+absPath  );
        StringBuilder builder = new StringBuilder();
        try {
            File myFile = new File(absPath);
            if (myFile.exists()) {

                FileInputStream inputStream = new FileInputStream(absPath);
                InputStreamReader is = new InputStreamReader(inputStream, codirovka);
                BufferedReader reader = new BufferedReader(is, 2048);
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.length() > 0) {
                        Log_d(LOG_TAG, "readFileToStringAbsPath---002 line " + line);
                        builder.append(line+"\n");
                    }
                }
                is.close();
                reader.close();
                is.close();
                reader.close();
                inputStream.close();
                Log_d(LOG_TAG, "readFileToStringAbsPath---003" );
            } else
                Log_d(LOG_TAG, "readFileToStringAbsPath---004 " + absPath + " no file");
        } catch (Exception e) {
        Log_d(LOG_TAG, "ERROR readFileToStringAbsPath---005 " + e  );
        }
        return builder.toString();
    }
    //_________________________________________________________________________________________________
    public ArrayList<String> readListRaw(String fileName) {
        // fileName is the raw resource name as getIdentifier expects it, without extension.
        // getIdentifier returns 0 for an unknown name, and openRawResource(0) then throws
        // Resources.NotFoundException, which the catch turns into an empty list.
        Log_d(LOG_TAG, "readListRaw---000 " + fileName);
        ArrayList<String> items = new ArrayList<>();
        try {
            Log_d(LOG_TAG, "readListRaw---001 resources " + resources);
            Log_d(LOG_TAG, "readListRaw---002 fileName " + fileName);
            int identificator=resources.getIdentifier(fileName, "raw", packageName);
            Log_d(LOG_TAG, "readListRaw---004 identificator " + identificator + " packageName " + packageName);
            InputStream inputStream = resources.openRawResource(identificator);
            InputStreamReader is = new InputStreamReader(inputStream, codirovka);
            BufferedReader reader = new BufferedReader(is, 2048);
            String line;
            items.clear(); // убрать старую
            while ((line = reader.readLine()) != null) {
                if (line.length() > 0) {
                    items.add(line);
                    Log_d(LOG_TAG, "readListRaw line |"+line+"|");
                }
            }
            is.close();
            reader.close();
            is.close();
            reader.close();
            Log_d(LOG_TAG, "END readListRaw");
        } catch (Exception e) {
            Log_d(LOG_TAG, "ERROR readListRaw " + e  );
        }
        return items;
    }
    //_________________________________________________________________________________________________
    // запись в папке программы
    public void saveArrayListToPathProgramm(String fullName, String line) {
        // Wraps the single string in a one-element list, so the file ends up holding that string
        // plus "\n".
        ArrayList<String> items = new ArrayList<>();
        items.add(line);
        saveAbsList(pathProgram + fullName, items);
    }
    public void saveArrayListToPathProgramm(String fullName, ArrayList<String> line) {
        saveAbsList(pathProgram + fullName, line);
    }

    /**
     * Overwrites absPath with one element per line, each followed by "\n". Example: ["a", "b"]
     * writes "a\nb\n", and an empty list truncates the file to zero bytes. readListAbsPath reads
     * this back, except that empty elements are dropped.
     */
    private void saveAbsList(String absPath, ArrayList<String> items) {
        try {
            Log_d(LOG_TAG, "BEGIN saveArrayListToPathProgramm" + absPath + " len "+items.size());
            FileOutputStream fOut = new FileOutputStream(absPath, false);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
            for (String line : items) {
                // Only the loop's local copy gets the "\n"; the strings in items are not changed.
                line += "\n";
                myOutWriter.write(line);
                Log_d(LOG_TAG, "saveArrayListToPathProgramm line " + line);
            }
            // Closing the writer flushes it and closes fOut as well.
            myOutWriter.close();
            Log_d(LOG_TAG, "END saveArrayListToPathProgramm" + absPath);
        } catch (IOException e) {
            Log_e(LOG_TAG, "ERROR saveArrayListToPathProgramm " + e  );
        }
    }
    //_________________________________________________________________________________________________
    public void saveJson(String fullName, String line) {
        // Writes line as given, with no added newline, over pathProgram + fullName, then checks
        // for the file and logs the result. That check runs even when the write failed, so the log
        // shows whether an older file is still there.
        String fullPath = pathProgram + fullName;
    try {
        Log_d(LOG_TAG, "saveJson---001 " + fullPath);
        FileOutputStream outputStream = new FileOutputStream(fullPath, false);
        OutputStreamWriter myOutWriter = new OutputStreamWriter(outputStream);
        myOutWriter.write(line);
        Log_d(LOG_TAG, "saveJson---002 line " + line);
        // Makes sure the buffered text is written before the existence check below.
        myOutWriter.flush();
        myOutWriter.close();
    } catch (IOException e) {
        Log_e(LOG_TAG, "ERROR saveJson---004 " + e  );
    }
    File lFile = new File(fullPath);
    if (lFile.exists()) {
        Log_d(LOG_TAG, "saveJson---005 "+lFile+" файл есть");
    } else {
        Log_d(LOG_TAG, "saveJson---007 " + lFile + " файла нет");
    }
        Log_d(LOG_TAG, "saveJson---007 ");
}
    //_________________________________________________________________________________________________
    public ArrayList<String> readJson(String fullName) {
        // Gives the same list of non-empty lines as readArrayListFromPathProgram for the same
        // name, with fewer log lines.
        String fullPath = pathProgram + fullName;
        Log_d(LOG_TAG, "BEGIN readJson "+fullPath);
        ArrayList<String> items = new ArrayList<>();
        try {
            File myFile = new File(fullPath);
            if (myFile.exists()) {
                FileInputStream inputStream = new FileInputStream(fullPath);
                InputStreamReader is = new InputStreamReader(inputStream, codirovka);
                BufferedReader reader = new BufferedReader(is, 2048);
                String line;
                items.clear(); // убрать старую
                while ((line = reader.readLine()) != null) {
                    if (line.length() > 0) {
                        items.add(line);
                    }
                }
                is.close();
                reader.close();
                is.close();
                reader.close();
                Log_d(LOG_TAG, "END readJson");
            } else Log_d(LOG_TAG, "readJson " + fullPath + " no file");
        } catch (Exception e) {
            Log_d(LOG_TAG, "ERROR readJson " + e  );
        }
        return items;
    }
    //_________________________________________________________________________________________________
    public String readJsonToString(String fullName) {
        // Joins the non-empty lines with no separator at all, so the line breaks are lost.
        // Example: lines "{\"a\":" and "1}" give "{\"a\":1}"; a missing file gives "".
        String fullPath = pathProgram + fullName;
        StringBuilder builder = new StringBuilder();
        try {
            File file = new File(fullPath);
            if (file.exists()) {

                Log_d(LOG_TAG, "readJsonToString---001 " + fullPath+" файл есть");
                FileInputStream inputStream = new FileInputStream(fullPath);
                InputStreamReader is = new InputStreamReader(inputStream, codirovka);
                BufferedReader reader = new BufferedReader(is, 2048);
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.length() > 0) {
                        builder.append(line);
                    }
                }
                is.close();
                reader.close();
                is.close();
                reader.close();
            } else
                Log_d(LOG_TAG, "readJsonToString---003 " + fullPath + " no file");
        } catch (Exception e) {
            Log_d(LOG_TAG, "ERROR readJsonToString---004 " + e  );
        }
        // The whole result is logged, so a large file produces a large log entry.
        Log_d(LOG_TAG, "readJsonToString---005 " + builder);
        return builder.toString();
    }
    //_________________________________________________________________________________________________
    public boolean unpackZip(String folderPath, String zipPath, boolean isDelete){

        // Returns true when the archive was unpacked and also when zipPath does not exist, which
        // is only logged. It returns false on any IOException, including an entry rejected by
        // checkInsideFolder. That stops extraction at that entry and leaves already written files
        // in place.
        try {
            // Removes folderPath together with the folder itself; the code below then creates it
            // again empty.
            if (isDelete){
                deleteRecursive(folderPath);
            }
            Log_d(LOG_TAG, "unpackZip---001 unpackZip to: "+folderPath+"     from: "+zipPath);
            File outputdirDir = new File(folderPath);
            if (!outputdirDir.exists()){
                boolean makeResualt = outputdirDir.mkdirs();
                Log_d(LOG_TAG, "unpackZip---002 outputdirDir.mkdirs() "+outputdirDir+" сделали="+makeResualt);
            }

            File testfile = new File(zipPath);
            if (testfile.exists()) {
                Log_d(LOG_TAG, "unpackZip---003 "+zipPath+" file exists");
                InputStream is = new FileInputStream(zipPath);
                // Buffers the file stream in 2048-byte blocks; the zip stream reads entries in
                // archive order.
                ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is, 2048));

                ZipEntry ze = zis.getNextEntry();
                // nextEntry only mirrors ze for the log lines.
                ZipEntry nextEntry=ze;
                Log_d(LOG_TAG, "unpackZip---004 nextEntry "+nextEntry);
                while (ze != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int size = 0;
                    String filename = ze.getName();
                    Log_d(LOG_TAG, "unpackZip---005 filename " + filename);
                    // dirName is the target path for files as well as folders; a folderPath that
                    // already ends in "/" gives a double slash, which File collapses.
                    String dirName = folderPath + "/" + filename;
                    Log_d(LOG_TAG, "unpackZip---006 dirName "+dirName);
                    // Runs before anything is created for the entry, so an entry such as
                    // "../a.txt" is rejected before a file or folder appears outside folderPath.
                    checkInsideFolder(folderPath, dirName);
                    if (!ze.isDirectory()) {// строка -- не папка
                        // An archive need not list a file's folders as entries of their own.
                        new File(dirName).getParentFile().mkdirs();
                        // Replaces any existing file of the same name.
                        FileOutputStream fout = new FileOutputStream(dirName);
                        // read returns -1 at the end of the current entry, not of the whole
                        // archive. Each chunk of at most 1024 bytes passes through baos and is
                        // reset after writing, so fout receives exactly the bytes read, in order.
                        while ((size = zis.read(buffer)) != -1) {
                            baos.write(buffer, 0, size);
                            fout.write(baos.toByteArray());
                            baos.reset();
                        }

                        fout.close();
                        // Finishes this entry so the getNextEntry call below starts at the next
                        // one.
                        zis.closeEntry();

                        // выделение каталога
                        String dirForUnpack = filename.substring(0, filename.indexOf("/") + 1);
                        String relativeFilename = filename.substring(filename.indexOf("/") + 1);
                        int renovateIndex = relativeFilename.indexOf(".jpg");

                    } else { // строка -- папка
                        // Folder entries are created only if missing; existing folders and their
                        // contents stay.
                        File fmd = new File(dirName);
                        if (!fmd.exists()) {
                            Log_d(LOG_TAG, "unpackZip---007 Dir.mkdirs() " + dirName +" "+ fmd.mkdirs());
                        }
                    }
                    // Once this is null the loop ends and the streams are closed below.
                    ze = zis.getNextEntry();
                    nextEntry=ze;
                    baos.close();
                }
                Log_d(LOG_TAG, "unpackZip---008 nextEntry "+nextEntry);
                Log_d(LOG_TAG, "unpackZip---009 zis.close()");
                zis.closeEntry();
                zis.close();
                is.close();
            } else {
                Log_d(LOG_TAG, "unpackZip---010 " + zipPath + " no file");
            }
            Log_d(LOG_TAG, "unpackZip---011 end");
            return true;
        } catch (IOException e) { Log_e(LOG_TAG, "unpackZip---051 ERROR " + e  );
            return false;
        }
    }
    //_________________________________________________________________________________________________
    private void checkInsideFolder(String folderPath, String entryPath) throws IOException {
        // Compares canonical paths, which resolve "." and ".." segments and symbolic links.
        // Example: folder /x/out and entry path /x/out/../a.txt resolve to /x/a.txt, which does
        // not start with /x/out/, so an IOException is thrown.
        String base = new File(folderPath).getCanonicalPath();
        String target = new File(entryPath).getCanonicalPath();
        // Adding the separator keeps a sibling such as /x/outer from passing as inside /x/out; an
        // entry that resolves to the folder itself is allowed.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!target.equals(base) && !target.startsWith(prefix)) {
            throw new IOException("zip entry outside of folder: " + entryPath);
        }
    }
    //_________________________________________________________________________________________________
    public boolean isExists(String path) {
        // Takes an absolute path and is true for files and folders alike.
        File dir = new File(path);
        Log_d(LOG_TAG, "isExists---000 "+dir.exists() +" "+ path);
        return dir.exists();
    }
    //_________________________________________________________________________________________________
    public void deleteFile(String fullName) {
        // fullName is relative to pathProgram. The delete result is only logged, and File.delete
        // removes a folder only when it is empty.
        String fullPath = pathProgram  + fullName;
        File file = new File(fullPath);
        if (file.exists()) {
            Log_d(LOG_TAG, "deleteFile---000 "+fullPath+" "+ file.delete());
        }
    }
    //_________________________________________________________________________________________________
    public boolean переименоватьФайл(String oldName, String newName) {
        // Both names are full paths. An existing target is deleted first, and false is returned if
        // that fails. If renameTo then fails, the old target is already gone and the result is
        // false.
        File oldFile = new File(oldName);
        File newFile = new File(newName);
        if (newFile.exists()) {
            boolean deleteResult = newFile.delete();
            Log_d(LOG_TAG, "переименоватьФайл---000 " + newFile + " файл есть ситраем" + deleteResult);
            if (!deleteResult) return false;
        }
        boolean renameResult = oldFile.renameTo(newFile);
        return renameResult;
    }
    //_________________________________________________________________________________________________
    public void deleteRecursive(String folderPath) {
        File fileOrDirectory = new File(folderPath);
        deleteRecursive(fileOrDirectory);
    }
    private void deleteRecursive(File fileOrDirectory) {
        // Depth-first: children are removed before their parent because File.delete removes only
        // empty folders. A path that does not exist is not a directory, and its delete call does
        // nothing.
        if (fileOrDirectory.isDirectory()) {
            for (File child: fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    //_________________________________________________________________________________________________
    public String fileToBase64(String path) {
        // Reads the whole file into memory in 8192-byte chunks and returns it as Base64. It
        // returns null only when the file cannot be opened; a read error midway returns the
        // encoding of the bytes read so far.
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
        byte[] buffer = new byte[8192];
        int bytesRead;
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        try {
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] bytes = output.toByteArray();
        // Base64.DEFAULT wraps the output into lines with newline characters, which base64Tofile's
        // decode with the same flag accepts.
        String encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);
        return encodedString;
    } catch (FileNotFoundException e) {
        e.printStackTrace();
    }
        return null ;
    }

    //_________________________________________________________________________________________________

    public void base64Tofile(String path, String fileBinary) {
    // A null string is ignored, and nothing is written. Malformed Base64 makes Base64.decode throw
    // IllegalArgumentException, which this method does not catch, so it reaches the caller.
    if(fileBinary != null) {
        byte[] imgBytes = Base64.decode(fileBinary, Base64.DEFAULT);
        File file = new File(path);
        try {
            Log_d(LOG_TAG, "base64Tofile---000 file.getPath()="+file.getPath());
            // Overwrites any existing file; the parent folder must already exist, otherwise the
            // IOException is only logged.
            FileOutputStream fos = new FileOutputStream(file.getPath());
            fos.write(imgBytes);
            fos.close();
        } catch (IOException e) {Log_e(LOG_TAG, "ERROR base64Tofile---050 " + e  ); }
        Log_d(LOG_TAG, "base64Tofile---003 file=" + file+" файл есть ="  + file.exists());
    }
    }
    /**
     * Запуск
     *     long crc = doChecksumCRC(path + "AA_1.txt");
     *     long crc2 = doChecksumCRC(path + "AA_2.txt");
     */
    //_________________________________________________________________________________________________
    public static long doChecksumCRC(String fileName) {
        // Static, so it can be called without an instance. The value is the CRC32 of the whole
        // file, an unsigned 32-bit number held in a long, from 0 to 4294967295.
        long fileSize;
        long checksum = 0;
        try {
            CheckedInputStream cis = null;
            // Compute CRC32 checksum
            try {
                cis = new CheckedInputStream(
                        new FileInputStream(fileName), new CRC32());

                // fileSize is used only for the printed line below.
                fileSize = new File(fileName).length();

            } catch (FileNotFoundException e) {
                System.err.println("File not found.");
                // A missing file gives -1, which no CRC32 value can be.
                return -1;
            }

            byte[] buf = new byte[128];
            // The loop body is empty because CheckedInputStream updates the CRC32 on every read;
            // reading to the end is what computes the checksum.
            while (cis.read(buf) >= 0) {

            }
            checksum = cis.getChecksum().getValue();
            cis.close();

        // Printed to standard output rather than through the Log_ helpers.
        System.out.println(checksum + " " + fileSize + " " + fileName);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return checksum;
    }
    //__________________________________________________________________________________________________
    public File[] getСписокФайловВПапке(String folderPath) {
        // File.listFiles returns null when the path is not a folder or cannot be read, so callers
        // have to check for null; the order of entries is not fixed.
        File folder = new File(folderPath);// каталог на SD-карте
        File[] files=folder.listFiles();
        return files;
    }
    //_________________________________________________________________________________________________
    public String сделатьПутьКфайлуВпапкуDownloadПоИмениСтеретьПредыдущий(String fileName) {

        // Same folder as путьКпапкеDownload, but rebuilt and created on every call instead of read
        // from the field.
        String downloadPath =Environment.getExternalStorageDirectory().toString()+"/"
                + Environment.DIRECTORY_DOWNLOADS+"/";

        mkDir(downloadPath);
        downloadPath=downloadPath+fileName;
        File file = new File(downloadPath);
        if (file.exists()) {
            // The delete result is only logged, so if deletion fails the returned path may still
            // point at the old file.
            boolean deleteResult=file.delete();
            Log_d(LOG_TAG, "сделатьПутьКфайлуВпапкуDownloadПоИмениСтеретьПредыдущий---001 "+ downloadPath+" файл есть, стираем "+deleteResult);
        } else {
            Log_d(LOG_TAG, "сделатьПутьКфайлуВпапкуDownloadПоИмениСтеретьПредыдущий---002 "+ downloadPath+" файла нет" );
        }
        return downloadPath;
    }
    //_________________________________________________________________________________________________
    public String сделатьПутьКфайлуВпапкуDownloadПоИмени(String fileName) {

        // Same path as the method above but without deleting an existing file, so whatever already
        // exists under that name stays.
        String downloadPath =Environment.getExternalStorageDirectory().toString()+"/"
                + Environment.DIRECTORY_DOWNLOADS+"/";

        mkDir(downloadPath);

        downloadPath=downloadPath+fileName;
        return downloadPath;
    }
    //_________________________________________________________________________________________________
    public String сделатьПутьКфайлуВпапкуDownloadTmpПоИмени(String fileName) {
        // Does not create the folder; it relies on initPath having made путьКпапкеDownloadTmp.
        String trpPath=путьКпапкеDownloadTmp+fileName;
        return trpPath;
    }
    //_________________________________________________________________________________________________

//запись в файл строки
    public void addStringToFile(String streka, String imyaFaila) {
        // Appends streka plus a line separator to pathProgram + imyaFaila and creates the file if
        // missing. The string comes first and the file name second, the reverse of
        // saveFileToString.
        Log_d(LOG_TAG, "addStringToFile---001 "+pathProgram + imyaFaila);
        try {
            // true puts FileWriter in append mode, so earlier lines are kept.
            PrintWriter fw = new PrintWriter(new BufferedWriter(new FileWriter(pathProgram + imyaFaila, true)));
            fw.println(streka);
            // Closing flushes the BufferedWriter; without it the line could stay in the buffer and
            // never reach the file.
            fw.close();
        } catch (IOException e) {Log_d(LOG_TAG, "addStringToFile---001 ERROR "+e);}
    }
    public String getПутьКпапкеDownload() {
        return путьКпапкеDownload;
    }

    public String getПутьКпапкеDownloadTmp() {
        return путьКпапкеDownloadTmp;
    }


    //_________________________________________________________________________________________________
    /**
     * Запуск вытаскиваем имя
     * fs.получитьИмяФайлаПоПути(fileAbsoluteName  );
     */
    //_________________________________________________________________________________________________
    public String получитьИмяФайлаПоПути(String filePath){
        // Returns the last path component. Example: "a/b/c.txt" gives "c.txt", and "a/b/" gives
        // "b" because File drops the trailing separator.
        File file=new File (filePath);
        return file.getName();
    }
    //_________________________________________________________________________________________________

    public String getLocalPathThumb() {
        return localPathThumb;
    }

    public void setLocalPathThumb(String localPathThumb) {
        // Only the field changes; the new folder is not created, unlike the one set in initPath.
        this.localPathThumb = localPathThumb;
    }

    //_________________________________________________________________________________________________
    // writing to internal file
    public void writeInternalFile (String fileName, String body) {
        // Writes to the app's private file storage, where MODE_PRIVATE replaces existing contents.
        // openFileOutput accepts a plain file name only and rejects names containing path
        // separators.
        Log_d(LOG_TAG, "writeInternalFile---001 " + fileName);

        // The whole body is logged.
        Log_d(LOG_TAG, "writeInternalFile---005 |"+body+"|");
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                    context.openFileOutput(fileName, Context.MODE_PRIVATE));
            outputStreamWriter.write(body);
            outputStreamWriter.close();
        } catch (IOException e) {
            Log_d(LOG_TAG, "writeToFile---050 " + e);
        }
    }
    //_________________________________________________________________________________________________
    public String readInternalFile(String fileName) {

        // Returns "" when the file is missing or unreadable. Unlike the other readers, it keeps
        // empty lines and joins lines with "\n" without a trailing one. Example: contents
        // "a\n\nb\n" give "a\n\nb", so a round trip through writeInternalFile loses one final
        // newline.
        String ret = "";
        Log_d(LOG_TAG, "readInternalFile---001 " + fileName);
        try {
            InputStream inputStream = context.openFileInput(fileName);

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                String separator = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    // separator is empty for the first line and "\n" afterwards, so newlines go
                    // only between lines.
                    stringBuilder.append(separator).append(receiveString);
                    separator = "\n";
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
            Log_d(LOG_TAG,"readInternalFile---001 File not found: " + e.toString() );
        } catch (IOException e) {
            Log_d(LOG_TAG,"readInternalFile---001 Can not read file: " + e.toString() );
        }
        Log_d(LOG_TAG, "readInternalFile---001 |"+ret+"|");
        return ret;
    }
    //_________________________________________________________________________________________________
    private void Log_d(String tag, String string) {
    // Every debug message goes out under LOG_TAG with LOG_TAG also prepended to the text.
    LogMy.d(LOG_TAG,LOG_TAG+" "+string);
    }
    //_________________________________________________________________________________________________
    private void Log_e(String tag, String string) {
        // Error messages go straight to android.util.Log at error level rather than through LogMy.
        Log.e(LOG_TAG,LOG_TAG+" "+string);
    }
    //_________________________________________________________________________________________________
    private void Log_i(String tag, String string) {
        // Same shape as Log_e, at info level.
        Log.i(LOG_TAG,LOG_TAG+" "+string);
    }
    //_________________________________________________________________________________________________

}

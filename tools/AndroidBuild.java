/*
 * Reads the AAR lists from aars-main.txt and aars-test.txt and unpacks each AAR. Their jars are
 * merged into the class folders, their res folders are rewritten, and the new ids their layouts
 * use are gathered. A single aapt run then links the app's resources, the library resources and
 * the gathered ids together. Every library R class is built from the symbol table that run writes,
 * so writeLibraryR must run after aapt succeeds. The ids set is filled by fixResources and written
 * to extra_ids.xml before aapt starts. target is set first in main and is the folder everything is
 * written under.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by exec-maven-plugin (JDK single-file launcher): puts the classes of every AAR on
 * the class path (target/classes, or target/test-classes for test-only AARs), links the app's and
 * the AARs' resources with Debian's aapt, writes the R classes of the app and of each AAR package,
 * and the file through which Robolectric finds the linked resources.
 * Arguments: the project's folder, the framework-res.apk to link against.
 */
public class AndroidBuild {
    static Path target;

    public static void main(String[] args) throws Exception {
        // args[0] is the project folder and args[1] the framework-res.apk passed to aapt's -I; a
        // missing argument ends the run with ArrayIndexOutOfBoundsException.
        Path base = Path.of(args[0]);
        target = base.resolve("target");
        List<Path> mainAars = readList(target.resolve("aars-main.txt"));
        List<Path> testAars = readList(target.resolve("aars-test.txt"));
        // An AAR listed for both main and test stays only in the main list, so its classes go to
        // target/classes once and its resources are linked.
        testAars.removeAll(mainAars);

        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        Path unpacked = target.resolve("aar");
        List<String> resArgs = new ArrayList<>();
        Map<String, Path> packages = new LinkedHashMap<>();
        Set<String> ids = new LinkedHashSet<>();
        for (Path aar : mainAars) {
            Path dir = unpack(aar, unpacked);
            copyClasses(dir, classes);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                // Rewritten resources land in aar-res under the unpacked folder's name, leaving
                // the unpacked copy untouched.
                Path fixed = target.resolve("aar-res").resolve(dir.getFileName());
                fixResources(res, fixed, ids);
                resArgs.add("-S");
                resArgs.add(fixed.toString());
            }
            Path rTxt = dir.resolve("R.txt");
            // An empty or missing R.txt adds no package; if two AARs declare the same manifest
            // package, the later R.txt replaces the earlier one in the map.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                packages.put(manifestPackage(dir.resolve("AndroidManifest.xml")), rTxt);
            }
        }
        for (Path aar : testAars) {
            // Test-only AARs contribute classes alone; their resources are neither rewritten nor
            // linked.
            copyClasses(unpack(aar, unpacked), testClasses);
        }

        // Ids that library layouts use before any values file declares them.
        Path extra = target.resolve("extra-res/values");
        Files.createDirectories(extra);
        // Each gathered name becomes an id item; the set already removed duplicates, so a name
        // used by several layouts or AARs is declared once.
        StringBuilder idXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) {
            idXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        }
        Files.writeString(extra.resolve("extra_ids.xml"), idXml.append("</resources>\n"));

        Path rSource = Files.createDirectories(target.resolve("generated-sources/r"));
        Path symbols = Files.createDirectories(target.resolve("r-symbols"));
        // -m puts the generated R under package folders and --auto-add-overlay lets later -S
        // folders add new resources. aapt gives the first -S folder precedence, so the app's res
        // wins over AAR res, and the extra ids, passed last, lose to any real declaration.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--min-sdk-version", "24",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[1],
                "-S", base.resolve("src/main/res").toString()));
        aapt.addAll(resArgs);
        // extra.getParent() is extra-res, the folder holding values/extra_ids.xml, since -S
        // expects a res folder and not a values folder.
        aapt.addAll(List.of("-S", extra.getParent().toString(), "-J", rSource.toString(),
                "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", symbols.toString()));
        // inheritIO shows aapt's messages in the build log; a non-zero exit stops the build before
        // any R or config file is written from stale symbols.
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        Map<String, String> values = new LinkedHashMap<>();
        // split with limit 4 keeps the value whole: "int[] styleable Foo { 0x7f010000, 0x7f010001
        // }" gives "int[]", "styleable", "Foo" and "{ 0x7f010000, 0x7f010001 }", keyed as
        // "styleable Foo". Every line must have at least three fields.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] parts = line.split(" ", 4);
            values.put(parts[1] + " " + parts[2], line);
        }
        for (Map.Entry<String, Path> entry : packages.entrySet()) {
            // The R class for com.syravo.app already comes from aapt's -J output, so only the
            // other packages get one written here.
            if (!entry.getKey().equals("com.syravo.app")) {
                writeLibraryR(entry.getKey(), entry.getValue(), values, rSource);
            }
        }

        // The properties point Robolectric at the unmerged source manifest, the linked
        // resources.ap_ and com.syravo.app as the package whose R to use.
        Path config = Files.createDirectories(testClasses.resolve("com/android/tools"));
        Files.writeString(config.resolve("test_config.properties"),
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.syravo.app\n");
    }

    static List<Path> readList(Path file) throws IOException {
        List<Path> list = new ArrayList<>();
        // Entries are split on the platform path separator, ':' on Unix and ';' on Windows; blank
        // entries are skipped, so an empty file gives an empty list, while a missing file throws.
        for (String entry : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
            if (!entry.isBlank()) {
                list.add(Path.of(entry.trim()));
            }
        }
        return list;
    }

    static Path unpack(Path aar, Path into) throws IOException {
        // Every ".aar" in the file name is removed, so "core-1.0.aar" unpacks into aar/core-1.0.
        Path dir = into.resolve(aar.getFileName().toString().replace(".aar", ""));
        unzip(Files.newInputStream(aar), dir, false);
        return dir;
    }

    static void copyClasses(Path dir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        // classes.jar and every jar under libs are merged into one folder; a jar that doesn't
        // exist is skipped, and a class in a later jar overwrites the same path from an earlier
        // one.
        jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            if (Files.exists(jar)) {
                unzip(Files.newInputStream(jar), classes, true);
            }
        }
    }

    static void unzip(InputStream in, Path dir, boolean classesOnly) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                String name = entry.getName();
                // When merging jars, module-info.class and META-INF entries ending in .SF are left
                // out; everything else, including other META-INF files, is copied.
                if (entry.isDirectory() || (classesOnly && (name.equals("module-info.class") || name.startsWith("META-INF/") && name.endsWith(".SF")))) {
                    continue;
                }
                // An entry whose normalized path leaves dir, such as "../x", is skipped rather
                // than written outside the target folder.
                Path out = dir.resolve(name).normalize();
                if (!out.startsWith(dir)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // Reading from the ZipInputStream yields only the current entry's bytes, and an
                // existing file is overwritten.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * ID_TAG turns <id name="x"/> into <item type="id" name="x"/>.
     */
    static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    /**
     * For android: attributes only, a format written before or after the name is dropped: <attr
     * format="color" name="android:textColor"/> becomes <attr name="android:textColor"/>.
     * Attributes in another order or with other attributes between don't match.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr (?:format=\"[^\"]*\" )?(name=\"android:[^\"]+\")(?: format=\"[^\"]*\")?");
    static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_]+)");

    /** Copies an AAR's res folder, written for aapt2, into the form that aapt v1 reads. */
    static void fixResources(Path res, Path out, Set<String> ids) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Resolving the relative path as a string rebuilds the same subfolders under out,
                // e.g. res/layout/a.xml becomes out/layout/a.xml.
                Path copy = out.resolve(res.relativize(file).toString());
                Files.createDirectories(copy.getParent());
                // The parent folder's name decides the treatment: "values" and qualified forms
                // such as "values-v21" get the rewrites, while "layout" or "menu" get id
                // gathering.
                String folder = file.getParent().getFileName().toString();
                // Images, fonts and other non-XML files are copied byte for byte and never
                // searched for ids.
                if (!file.toString().endsWith(".xml")) {
                    Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String text = Files.readString(file, StandardCharsets.UTF_8);
                if (folder.startsWith("values")) {
                    text = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    text = ANDROID_ATTR_FORMAT.matcher(text).replaceAll("<attr $1");
                } else {
                    Matcher matcher = NEW_ID.matcher(text);
                    // Every @+id/name in a non-values file is added to the shared set, e.g.
                    // "@+id/toolbar" adds "toolbar", so extra_ids.xml declares it even when no
                    // values file does.
                    while (matcher.find()) {
                        ids.add(matcher.group(1));
                    }
                }
                Files.writeString(copy, text, StandardCharsets.UTF_8);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher matcher = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // Only the first package="..." in the manifest counts, and a manifest without one gives an
        // empty string.
        return matcher.find() ? matcher.group(1) : "";
    }

    /** One R class for a library package, with the app's final values for the names its R.txt lists. */
    static void writeLibraryR(String pkg, Path rTxt, Map<String, String> values, Path rSource) throws IOException {
        Map<String, StringBuilder> types = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] parts = line.split(" ", 4);
            if (parts.length < 4) {
                continue;
            }
            // A name the linked table lacks is dropped, so the library's R holds only names aapt
            // assigned a value to.
            String linked = values.get(parts[1] + " " + parts[2]);
            if (linked == null) {
                continue;
            }
            String[] linkedParts = linked.split(" ", 4);
            // The field type and value come from the linked line and the name from the library
            // line: "int id toolbar 0x7f0a0001" with a linked "int id toolbar 0x7f0b0042" writes
            // "public static int toolbar = 0x7f0b0042;", and a styleable line writes an int[] with
            // its braces as the initializer.
            types.computeIfAbsent(parts[1], t -> new StringBuilder())
                    .append("    public static ").append(linkedParts[0]).append(' ').append(parts[2])
                    .append(" = ").append(linkedParts[3]).append(";\n");
        }
        // Each resource type becomes a nested class such as R.id or R.styleable, in the order the
        // types first appear in the library's R.txt.
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> type : types.entrySet()) {
            java.append("  public static final class ").append(type.getKey()).append(" {\n")
                    .append(type.getValue()).append("  }\n");
        }
        // The package's dots become folders, so androidx.core is written to androidx/core/R.java
        // under generated-sources/r.
        Path file = rSource.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java.append("}\n"));
    }
}

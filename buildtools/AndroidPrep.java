import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Android resource/AAR step for a plain Maven build (no Gradle, no Android SDK).
 * Run with Java 11+ source launch: java buildtools/AndroidPrep.java key=value ...
 *
 *   mainAars=FILE   classpath-style list (File.pathSeparator) of the compile-scope .aar files,
 *                   written by dependency:build-classpath; order = Maven resolution order
 *   testAars=FILE   same for the test-only .aar files (e.g. androidx.test:monitor)
 *   work=DIR        scratch dir (target/android): unpacked AARs, merged manifest, resources.ap_
 *   classes=DIR     where the classes of compile-scope AARs are exploded (target/classes)
 *   testClasses=DIR where the classes of test-only AARs are exploded (target/test-classes)
 *   manifest=FILE   the app's src/main/AndroidManifest.xml
 *   res=DIR         the app's res dir;  assets=DIR (optional)
 *   gen=DIR         where aapt writes R.java; exec-maven-plugin registers it as a source root
 *   framework=FILE  framework-res.apk for aapt -I
 *   aapt=CMD        aapt executable (default: aapt)
 *   minSdk=, targetSdk=   a <uses-sdk> element is added to the manifest when it has none
 *   applicationId=, ph.NAME=value   ${applicationId} / ${NAME} placeholders in the manifest are replaced
 *   versionCode=, versionName=      added to <manifest> when it has none (aapt and Robolectric read them there)
 *   verbose=true                    prints the aapt command line
 */
public class AndroidPrep {
    static Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            if (i > 0) opt.put(a.substring(0, i), a.substring(i + 1));
        }
        Path work = Paths.get(req("work"));
        Path classes = Paths.get(req("classes"));
        Path testClasses = Paths.get(req("testClasses"));
        List<Path> mainAars = readList(Paths.get(req("mainAars")));
        List<Path> testAars = readList(Paths.get(req("testAars")));
        Files.createDirectories(work);

        // ---- 1. unpack AARs (skipped when nothing changed since the last run) ----
        Path aarDir = work.resolve("aar");
        String stamp = stampOf(mainAars) + "--\n" + stampOf(testAars);
        Path stampFile = work.resolve("aars.stamp");
        // markers inside the class dirs: if something wipes target/classes alone, the AARs get unpacked again
        Path mark = classes.resolve(".aar-classes"), testMark = testClasses.resolve(".aar-classes");
        boolean upToDate = Files.exists(stampFile) && Files.exists(mark) && Files.exists(testMark)
                && new String(Files.readAllBytes(stampFile), StandardCharsets.UTF_8).equals(stamp);
        List<Path> libDirs = new ArrayList<>();
        for (int i = 0; i < mainAars.size(); i++) {
            Path aar = mainAars.get(i);
            String name = String.format("%02d-%s", i, aar.getFileName().toString().replaceAll("\\.aar$", ""));
            libDirs.add(aarDir.resolve(name));
        }
        if (!upToDate) {
            deleteTree(aarDir);
            Files.deleteIfExists(stampFile);
            for (int i = 0; i < mainAars.size(); i++) unpackAar(mainAars.get(i), libDirs.get(i), classes);
            for (Path aar : testAars) unpackAar(aar, null, testClasses);
            Files.createDirectories(classes);
            Files.createDirectories(testClasses);
            Files.write(mark, new byte[0]);
            Files.write(testMark, new byte[0]);
            Files.write(stampFile, stamp.getBytes(StandardCharsets.UTF_8));
        }

        // ---- 2. manifest: the app's manifest with uses-sdk / placeholders filled in ----
        String manifest = new String(Files.readAllBytes(Paths.get(req("manifest"))), StandardCharsets.UTF_8);
        String appId = opt.get("applicationId");
        if (appId != null) manifest = manifest.replace("${applicationId}", appId);
        for (Map.Entry<String, String> e : opt.entrySet())   // ph.NAME=value -> ${NAME} (Gradle manifestPlaceholders)
            if (e.getKey().startsWith("ph.")) manifest = manifest.replace("${" + e.getKey().substring(3) + "}", e.getValue());
        if (!manifest.contains("<uses-sdk") && opt.containsKey("minSdk")) {
            String usesSdk = "\n    <uses-sdk android:minSdkVersion=\"" + opt.get("minSdk") + "\" android:targetSdkVersion=\""
                    + opt.getOrDefault("targetSdk", opt.get("minSdk")) + "\" />";
            Matcher m = Pattern.compile("<manifest\\b[^>]*>").matcher(manifest);
            if (!m.find()) throw new IllegalStateException("no <manifest> element");
            manifest = manifest.substring(0, m.end()) + usesSdk + manifest.substring(m.end());
        }
        manifest = addManifestAttr(manifest, "android:versionCode", opt.get("versionCode"));
        manifest = addManifestAttr(manifest, "android:versionName", opt.get("versionName"));
        Path mergedManifest = work.resolve("AndroidManifest.xml");
        writeIfChanged(mergedManifest, manifest);
        String appPackage = packageOf(manifest);

        Path gen = Paths.get(req("gen"));

        // ---- 3. aapt: R.java for the app + every library with resources, and the resource apk ----
        Path apk = work.resolve("resources.ap_");
        if (!Files.isRegularFile(Paths.get(req("framework"))))
            fail("no " + req("framework") + ": apt-get install -y aapt android-framework-res");
        List<String> cmd = new ArrayList<>(Arrays.asList(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", mergedManifest.toString(), "-I", req("framework"),
                "-J", gen.toString(), "-F", apk.toString()));
        // app res first: with aapt, the first -S that defines a resource wins
        cmd.add("-S"); cmd.add(req("res"));
        Set<String> extra = new LinkedHashSet<>();
        for (Path lib : libDirs) {
            Path res = lib.resolve("res");
            if (!Files.isDirectory(res) || isEmptyTree(res)) continue;
            cmd.add("-S"); cmd.add(res.toString());
            Path libManifest = lib.resolve("AndroidManifest.xml");
            if (Files.exists(libManifest)) {
                String p = packageOf(new String(Files.readAllBytes(libManifest), StandardCharsets.UTF_8));
                if (!p.equals(appPackage)) extra.add(p);
            }
        }
        String assets = opt.get("assets");
        if (assets != null && Files.isDirectory(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        Files.createDirectories(gen);
        if (Boolean.parseBoolean(opt.getOrDefault("verbose", "false"))) System.out.println("[android-prep] " + String.join(" ", cmd));
        Process p;
        try {
            p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        } catch (IOException e) {
            fail("cannot run " + cmd.get(0) + " (" + e.getMessage() + "): apt-get install -y aapt android-framework-res");
            return;
        }
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            System.err.println("[android-prep] aapt failed (exit " + rc + "): " + String.join(" ", cmd));
            System.exit(rc);
        }
    }

    static void fail(String msg) {
        System.err.println("[android-prep] " + msg);
        System.exit(2);
    }

    static String req(String k) {
        String v = opt.get(k);
        if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing " + k + "=...");
        return v;
    }

    static List<Path> readList(Path f) throws IOException {
        List<Path> r = new ArrayList<>();
        if (!Files.exists(f)) return r;
        String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return r;
        for (String e : s.split(Pattern.quote(File.pathSeparator))) if (!e.isBlank()) r.add(Paths.get(e.trim()));
        return r;
    }

    static String stampOf(List<Path> aars) throws IOException {
        StringBuilder b = new StringBuilder();
        for (Path a : aars) b.append(a).append(' ').append(Files.size(a)).append(' ').append(Files.getLastModifiedTime(a).toMillis()).append('\n');
        return b.toString();
    }

    /** res/, assets/, AndroidManifest.xml, R.txt -> libDir (if given); classes.jar + libs/*.jar exploded into classesDir. */
    static void unpackAar(Path aar, Path libDir, Path classesDir) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    explodeJar(new ZipInputStream(zin), classesDir); // nested zip read in place (not closed)
                } else if (libDir != null && (n.startsWith("res/") || n.startsWith("assets/")
                        || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) {
                    Path t = safe(libDir, n);
                    Files.createDirectories(t.getParent());
                    Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void explodeJar(ZipInputStream jar, Path dir) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            Path t = safe(dir, n);
            Files.createDirectories(t.getParent());
            Files.copy(jar, t, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static Path safe(Path dir, String entry) {
        Path t = dir.resolve(entry).normalize();
        if (!t.startsWith(dir.normalize())) throw new IllegalStateException("bad zip entry " + entry);
        return t;
    }

    static String packageOf(String manifestXml) {
        Matcher m = Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(manifestXml);
        if (!m.find()) throw new IllegalStateException("no package attribute in manifest");
        return m.group(1);
    }

    /** Adds name="value" to the <manifest> element unless it is already there (or value is null). */
    static String addManifestAttr(String xml, String name, String value) {
        if (value == null) return xml;
        Matcher m = Pattern.compile("<manifest\\b[^>]*>").matcher(xml);
        if (!m.find() || m.group().contains(name + "=")) return xml;
        int at = m.start() + "<manifest".length();
        return xml.substring(0, at) + "\n    " + name + "=\"" + value + "\"" + xml.substring(at);
    }

    static boolean isEmptyTree(Path d) throws IOException {
        try (var s = Files.walk(d)) { return s.noneMatch(Files::isRegularFile); }
    }

    static void writeIfChanged(Path f, String content) throws IOException {
        byte[] b = content.getBytes(StandardCharsets.UTF_8);
        if (Files.exists(f) && Arrays.equals(Files.readAllBytes(f), b)) return;
        Files.write(f, b);
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (var s = Files.walk(d)) {
            s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }
}

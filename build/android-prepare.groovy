// Runs in `initialize` (gmavenplus). Prepares what an Android build needs from plain Maven:
//  1. the sources the pom names (build.sources.include / .exclude) copied to target/selected-sources,
//     which kotlinc, kapt and javac compile together with stubs/;
//  2. every AAR unpacked, its classes.jar (and libs/*.jar) put on the class paths in place of the .aar,
//     support-library AARs jetified to androidx, its res/ rewritten into what Debian's aapt1 accepts;
//  3. the kotlin-android-extensions compiler plugin relocated to the unshaded compiler's packages.
import java.nio.file.*
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def base = project.basedir
target.mkdirs()

// ---------- 1. source selection ----------
def globToRegex = { String g ->
    def sb = new StringBuilder('^')
    int i = 0
    while (i < g.length()) {
        char c = g.charAt(i)
        if (c == '*' && i + 1 < g.length() && g.charAt(i + 1) == '*') {
            sb.append('.*'); i += 2
            if (i < g.length() && g.charAt(i) == '/') i++
            continue
        }
        if (c == '*') sb.append('[^/]*')
        else if (c == '?') sb.append('[^/]')
        else if ('.$()[]{}+^|\\'.indexOf((int) c) >= 0) sb.append('\\').append(c)
        else sb.append(c)
        i++
    }
    sb.append('$')
    java.util.regex.Pattern.compile(sb.toString())
}
def patterns = { String p -> (p ?: '').split(/\s+/).findAll { it }.collect { globToRegex(it) } }
def includes = patterns(project.properties['build.sources.include'])
def excludes = patterns(project.properties['build.sources.exclude'])
def srcRoot = new File(base, 'src/main/java')
def selected = new File(target, 'selected-sources')
selected.deleteDir()
int count = 0
srcRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = srcRoot.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (!(rel.endsWith('.java') || rel.endsWith('.kt'))) return
    if (includes.any { it.matcher(rel).matches() } && !excludes.any { it.matcher(rel).matches() }) {
        def to = new File(selected, rel)
        to.parentFile.mkdirs()
        Files.copy(f.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING)
        count++
    }
}
selected.mkdirs()
project.compileSourceRoots.clear()
project.addCompileSourceRoot(selected.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)
log.info("selected ${count} source files of src/main/java")

// ---------- 2. AARs ----------
def aarRoot = new File(target, 'aar')
aarRoot.mkdirs()
def unzip = { File zip, File dir ->
    def zf = new ZipFile(zip)
    zf.entries().each { e ->
        def out = new File(dir, e.name)
        if (!out.canonicalPath.startsWith(dir.canonicalPath)) return
        if (e.isDirectory()) { out.mkdirs(); return }
        out.parentFile.mkdirs()
        zf.getInputStream(e).withStream { ins -> out.withOutputStream { it << ins } }
    }
    zf.close()
}

// attrs of the API level aapt compiles against (framework-res.apk): others are dropped from library res
def frameworkAttrs = new HashSet<String>()
def attrCache = new File(aarRoot, "framework-attrs-${project.properties['android.frameworkApi']}.txt")
if (!attrCache.exists()) {
    def proc = ['aapt', 'dump', 'resources', project.properties['android.frameworkRes']].execute()
    def names = new StringBuilder()
    proc.inputStream.eachLine { l ->
        def m = l =~ /spec resource 0x0101[0-9a-f]{4} android:attr\/(\S+):/
        if (m.find()) names.append(m.group(1)).append('\n')
    }
    proc.waitFor()
    attrCache.text = names.toString()
}
attrCache.eachLine { if (it) frameworkAttrs << it }

def fixValues = { File f, Map macros ->
    def t = f.getText('UTF-8')
    def o = t
    t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    t = t.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
    t = t.replaceAll(/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/, '$1')
    t = t.replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
    t = t.replaceAll(/<macro\s+name="[^"]+"\s*>[^<]*<\/macro>/, '')
    t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>([0-9.]+%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
    t = t.replaceAll(/<attr\s+name="android:([A-Za-z_]+)"\s*\/>/) { all, n -> frameworkAttrs.contains(n) ? all : '' }
    t = t.replaceAll(/(?s)<item\s+name="android:([A-Za-z_]+)"\s*>.*?<\/item>/) { all, n -> frameworkAttrs.contains(n) ? all : '' }
    macros.each { k, v -> t = t.replace("@macro/${k}<", "${v}<").replace("\"@macro/${k}\"", "\"${v}\"") }
    if (t != o) f.write(t, 'UTF-8')
}
def fixOther = { File f, Map macros ->
    def t = f.getText('UTF-8')
    def o = t
    t = t.replaceAll(/"@id\//, '"@+id/')
    // support-library view tags of jetified libraries (jetifier rewrites only their classes)
    t = t.replace('android.support.v7.widget.RecyclerView', 'androidx.recyclerview.widget.RecyclerView')
            .replace('android.support.v7.widget.AppCompat', 'androidx.appcompat.widget.AppCompat')
    t = t.replaceAll(/"\?android:attr\/([A-Za-z_]+)"/) { all, n -> frameworkAttrs.contains(n) ? all : '"@null"' }
    t = t.replaceAll(/\s+android:([A-Za-z_]+)="[^"]*"/) { all, n -> (frameworkAttrs.contains(n) || n == 'id') ? all : '' }
    macros.each { k, v -> t = t.replace("\"@macro/${k}\"", "\"${v}\"") }
    // view classes of jetified libraries (material-dialogs' lists) under their androidx names
    t = t.replace('android.support.v7.widget.RecyclerView', 'androidx.recyclerview.widget.RecyclerView').replace('android.support.v7.widget.CardView', 'androidx.cardview.widget.CardView')
            .replaceAll(/android\.support\.v7\.widget\.(\w*LayoutManager)/, 'androidx.recyclerview.widget.$1').replace('android.support.v7.widget.', 'androidx.appcompat.widget.')
    if (t != o) f.write(t, 'UTF-8')
}
def resRewrite = { File res, File out ->
    out.deleteDir()
    int api = Integer.parseInt(project.properties['android.frameworkApi'])
    // macros of the whole library (aapt2 <macro>), chains followed
    def macros = [:]
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml')) {
            (f.getText('UTF-8') =~ /<macro\s+name="([^"]+)"\s*>([^<]*)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
        }
    }
    boolean again = true
    while (again) {
        again = false
        macros.each { k, v ->
            if (v.startsWith('@macro/')) { def n = macros[v.substring(7)]; if (n != null) { macros[k] = n; again = true } }
        }
    }
    res.eachDir { d ->
        def m = d.name =~ /-v(\d+)(-|$)/
        if (m.find() && Integer.parseInt(m.group(1)) > api) return
        def od = new File(out, d.name)
        od.mkdirs()
        d.eachFile { f ->
            def of = new File(od, f.name)
            Files.copy(f.toPath(), of.toPath(), StandardCopyOption.REPLACE_EXISTING)
            if (!f.name.endsWith('.xml')) return
            if (d.name.startsWith('values')) fixValues(of, macros) else fixOther(of, macros)
        }
    }
}

def jetify = { File jar ->
    def hasSupport = false
    def zf = new ZipFile(jar)
    zf.entries().each { e -> if (!hasSupport && e.name.endsWith('.class')) {
        def bytes = zf.getInputStream(e).bytes
        if (new String(bytes, 'ISO-8859-1').contains('android/support/')) hasSupport = true
    } }
    zf.close()
    if (!hasSupport) return jar
    def out = new File(jar.parentFile, (jar.name - '.jar') + '-jetified.jar')
    if (out.exists() && out.lastModified() >= jar.lastModified()) return out
    def cfgParser = Class.forName('com.android.tools.build.jetifier.core.config.ConfigParser', true, this.class.classLoader)
    def config = cfgParser.getField('INSTANCE').get(null).loadDefaultConfig()
    def procClass = Class.forName('com.android.tools.build.jetifier.processor.Processor', true, this.class.classLoader)
    def companion = procClass.getField('Companion').get(null)
    def processor = companion.createProcessor3(config, false, false, true, false, false, null)
    def mapping = Class.forName('com.android.tools.build.jetifier.processor.FileMapping', true, this.class.classLoader)
        .getConstructor(File, File).newInstance(jar, out)
    processor.transform2([mapping] as Set, true, false)
    log.info("jetified ${jar}")
    out
}

def libResArgs = []
def libraries = []
def extraArtifacts = []
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    def marker = new File(dir, '.unpacked')
    if (!marker.exists() || marker.lastModified() < a.file.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        unzip(a.file, dir)
        marker.text = a.file.path
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {
        def empty = new java.util.jar.JarOutputStream(new FileOutputStream(classes)); empty.close()
    }
    if (!a.groupId.startsWith('androidx.') && !a.groupId.startsWith('com.google.android.material')) classes = jetify(classes)
    def aarFile = a.file
    a.file = classes
    a.artifactHandler = handler
    def libs = new File(dir, 'libs')
    if (libs.isDirectory()) libs.eachFileMatch(~/.*(?<!-jetified)\.jar/) { j ->
        def extra = new DefaultArtifact(a.groupId, "${a.artifactId}-${j.name - '.jar'}", a.version, a.scope, 'jar', null, handler)
        if (!a.groupId.startsWith('androidx.')) j = jetify(j)
        extra.file = j
        extraArtifacts << extra
    }
    if (a.scope == 'test') return
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkgMatch = manifest.exists() ? (manifest.text =~ /package="([^"]+)"/) : null
    def pkg = pkgMatch?.find() ? pkgMatch.group(1) : null
    def res = new File(dir, 'res')
    def fixed = new File(dir, 'res-aapt1')
    if (res.isDirectory() && res.list().length > 0) {
        def fixedMarker = new File(dir, '.res-aapt1')
        if (!fixedMarker.exists() || !fixed.isDirectory() || fixedMarker.text != 'ok2') { resRewrite(res, fixed); fixedMarker.text = 'ok2' }
        libResArgs << '-S' << fixed.path
    }
    def rtxt = new File(dir, 'R.txt')
    if (pkg && rtxt.exists() && rtxt.length() > 0) libraries << "${pkg} ${rtxt.path}"
}
if (extraArtifacts) {
    def all = new LinkedHashSet(project.artifacts)
    all.addAll(extraArtifacts)
    project.setResolvedArtifacts(all)
}
project.properties['aapt.libResArgs'] = libResArgs.join(' ')
new File(aarRoot, 'libraries.txt').text = libraries.join('\n') + '\n'
new File(target, 'generated-sources/aapt').mkdirs()
new File(target, 'generated-sources/aapt-libs').mkdirs()
new File(target, 'generated-sources/kapt/compile').mkdirs()

// ---------- 3. kotlin-android-extensions for the unshaded compiler ----------
def kpDir = new File(target, 'kotlin-plugins')
def kpIn = new File(kpDir, 'kotlin-android-extensions-embeddable.jar')
def kpOut = new File(kpDir, 'kotlin-android-extensions.jar')
if (kpIn.exists() && (!kpOut.exists() || kpOut.lastModified() < kpIn.lastModified())) {
    def remapper = new org.objectweb.asm.commons.Remapper() {
        String map(String name) { name.startsWith('org/jetbrains/kotlin/com/intellij/') ? name.substring('org/jetbrains/kotlin/'.length()) : name }
    }
    def zin = new java.util.zip.ZipInputStream(new FileInputStream(kpIn))
    def zout = new java.util.zip.ZipOutputStream(new FileOutputStream(kpOut))
    def e
    while ((e = zin.nextEntry) != null) {
        def bytes = zin.readAllBytes()
        if (e.name.endsWith('.class')) {
            def cr = new org.objectweb.asm.ClassReader(bytes)
            def cw = new org.objectweb.asm.ClassWriter(0)
            cr.accept(new org.objectweb.asm.commons.ClassRemapper(cw, remapper), 0)
            bytes = cw.toByteArray()
        }
        zout.putNextEntry(new java.util.zip.ZipEntry(e.name))
        zout.write(bytes)
        zout.closeEntry()
    }
    zin.close(); zout.close()
}

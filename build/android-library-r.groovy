// Runs in `generate-sources`, after aapt. Writes, as the Android build does for libraries:
//  - one R class per AAR package, with the symbols of that AAR's R.txt and the final values of aapt's R.txt;
//  - R2 for the packages the pom names (android.r2Packages): a copy of their R, for ButterKnife annotations.
def target = new File(project.build.directory)
def aaptDir = new File(target, 'generated-sources/aapt')
def outDir = new File(target, 'generated-sources/aapt-libs')
outDir.deleteDir(); outDir.mkdirs()

def finals = [:]      // "type name" -> value text
new File(aaptDir, 'R.txt').eachLine { l ->
    def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.matches()) finals["${m.group(2)} ${m.group(3)}".toString()] = [m.group(1), m.group(4)]
}
def own = ([project.properties['android.package']] + project.properties['android.extraPackages'].split(':')) as Set

def symbolsByPkg = [:].withDefault { new LinkedHashSet() }
new File(target, 'aar/libraries.txt').eachLine { l ->
    if (!l.trim()) return
    def (pkg, path) = l.split(' ', 2)
    if (own.contains(pkg)) return
    new File(path).eachLine { s ->
        def m = s =~ /^(int(?:\[\])?) (\w+) (\w+) .*$/
        if (m.matches()) symbolsByPkg[pkg] << "${m.group(2)} ${m.group(3)}".toString()
    }
}
int missing = 0, aliased = 0
symbolsByPkg.each { pkg, symbols ->
    def byType = [:].withDefault { [] }
    symbols.each { s ->
        def (type, name) = s.split(' ')
        def v = finals[s]
        if (v == null && type == 'styleable') {
            def m = name =~ /^(.+)_android_(\w+)$/
            if (m.matches()) { v = finals["styleable ${m.group(1)}_${m.group(2)}".toString()]; if (v != null) aliased++ }
        }
        if (v == null) { missing++; return }
        def value = v[0] == 'int[]' ? "new int[] ${v[1]}" : v[1]
        byType[type] << "    public static ${v[0] == 'int[]' ? 'final int[]' : 'final int'} ${name} = ${value};"
    }
    def sb = new StringBuilder("/* Made by build/android-library-r.groovy from the library's R.txt and aapt's values. */\npackage ${pkg};\n\npublic final class R {\n")
    byType.each { type, fields ->
        sb.append("  public static final class ${type} {\n")
        fields.each { sb.append('  ').append(it).append('\n') }
        sb.append('  }\n')
    }
    sb.append('}\n')
    def f = new File(outDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = sb.toString()
}
log.info("library R classes: ${symbolsByPkg.size()}, symbols missing from aapt's table: ${missing}, aliased: ${aliased}")

(project.properties['android.r2Packages'] ?: '').split(',').findAll { it }.each { pkg ->
    def r = new File(aaptDir, pkg.replace('.', '/') + '/R.java')
    def r2 = new File(outDir, pkg.replace('.', '/') + '/R2.java')
    r2.parentFile.mkdirs()
    r2.text = r.text.replaceFirst(/public final class R \{/, 'public final class R2 {')
}

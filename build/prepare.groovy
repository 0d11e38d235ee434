// Android steps of the Maven build (run in `initialize`):
// 1. unpack each library AAR under target/aar, put its classes.jar on the class path;
// 2. make R and the resource package with Debian's aapt from src/main/res and the libraries' res;
// 3. copy the sources that are not on out-of-build.txt to target/app-src;
// 4. tell Robolectric where the resources and the manifest are.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def f = new File(dest, e.name)
            if (e.directory) { f.mkdirs() } else { f.parentFile.mkdirs(); f.withOutputStream { it << z.getInputStream(e) } }
        }
    }
}

// library res that Debian's aapt (API 29) can't read is rewritten once, after unpacking
def rewriteRes = { File res ->
    res.eachDir { d ->
        def m = d.name =~ /-v(\d+)/
        if (m.find() && (m.group(1) as int) >= 30) d.deleteDir()
    }
    def macros = [:]
    def fractions = [] as Set
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8')
        t.findAll(/<dimen name="([^"]+)">[0-9.]+%<\/dimen>/) { all, n -> fractions << n }
        t.findAll(/<macro name="([^"]+)">([^<]*)<\/macro>/) { all, n, v -> macros[n] = v.trim() }
    }
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8')
        def o = t
        t = t.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
        macros.each { n, v -> t = t.replace("@macro/${n}", v) }
        fractions.each { n -> t = t.replace("@dimen/${n}<", "@fraction/${n}<") }
        t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/<attr name="android:lStar"\s*\/>/, '<attr name="lStar"/>')
        t = t.replaceAll(/\s*android:lStar="[^"]*"/, '')
        t = t.replaceAll(/<item name="android:lStar">[^<]*<\/item>/, '')
        t = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
        t = t.replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
        t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="fraction">$2</item>')
        if (t != o) f.write(t, 'UTF-8')
    }
    // ids that layouts name with @id/ before any @+id/ are declared up front
    def ids = [] as Set
    res.eachFileRecurse { f -> if (f.name.endsWith('.xml')) f.text.findAll(/"@id\/([A-Za-z0-9_]+)"/) { all, n -> ids << n } }
    if (ids) {
        new File(res, 'values').mkdirs()
        new File(res, 'values/ids_declared.xml').text = '<resources>\n' + ids.collect { "<item type=\"id\" name=\"${it}\"/>" }.join('\n') + '\n</resources>\n'
    }
}

def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.language = 'java'
def resDirs = []
// packages whose code names R without importing allo.ua.R, or imports R from another app package
def packages = ['app', 'app.responseui', 'align.ua.core', 'ua.allo.app', 'theme2.uifoundation', 'logger',
                'city', 'ui.anim', 'app.personalinfo.options', 'feedback', 'app.password',
                'app.order.cancel', 'app.category']
project.artifacts.each { a ->
    if (a.type != 'aar' || !a.file?.name?.endsWith('.aar')) return
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, '.done').exists()) {
        dir.deleteDir()
        unzip(a.file, dir)
        def r = new File(dir, 'res')
        if (r.directory) rewriteRes(r)
        def cj = new File(dir, 'classes.jar')
        if (!cj.exists()) new java.util.jar.JarOutputStream(new FileOutputStream(cj)).close()
        new File(dir, '.done').text = 'ok'
    }
    def res = new File(dir, 'res')
    if (res.directory && res.list().length > 0) {
        resDirs << res
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        packages << pkg
    }
    a.artifactHandler = handler
    a.file = new File(dir, 'classes.jar')
}

// R and resources
def genR = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
genR.deleteDir(); genR.mkdirs()
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', '/usr/share/android-framework-res/framework-res.apk',
           '--extra-packages', packages.unique().join(':'), '-J', genR.path, '-F', apk.path,
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(new StringBuilder(), err)
if (proc.waitFor() != 0) {
    log.error(err.toString())
    throw new RuntimeException('aapt failed')
}
// core reads R.styleable.ColorStateListItem_android_lStar, which the rewrite above renamed
genR.eachFileRecurse { f ->
    if (f.name == 'R.java') f.text = f.text.replaceAll(/(?m)^(\s*)public static final int ColorStateListItem_lStar\s*=\s*(\d+);/,
            '$0\n$1public static final int ColorStateListItem_android_lStar = $2;')
}
project.addCompileSourceRoot(genR.path)

// sources: everything under src/main/java but what out-of-build.txt names
def listFile = new File(System.getenv('OUT_OF_BUILD') ?: project.properties['out.of.build'])
def out = listFile.readLines().collect { it.trim() }.findAll { it && !it.startsWith('#') } as Set
def javaDir = new File(base, 'src/main/java')
def appSrc = new File(target, 'app-src')
new File(project.build.outputDirectory).deleteDir()  // no class of a file that is now left out stays behind
appSrc.deleteDir(); appSrc.mkdirs()
def inBuild = 0
javaDir.eachFileRecurse { f ->
    if (!(f.name.endsWith('.java') || f.name.endsWith('.kt'))) return
    def rel = javaDir.toPath().relativize(f.toPath()).toString()
    if (rel in out) return
    def t = new File(appSrc, rel)
    t.parentFile.mkdirs()
    t.bytes = f.bytes
    inBuild++
}
log.info("sources in the build: ${inBuild}; on out-of-build.txt: ${out.size()}")
def stubs = new File(base, 'stubs/sdk/java')
if (stubs.directory) project.addCompileSourceRoot(stubs.path)
def server = new File(base, 'stubs/server/java')
if (server.directory) project.addTestCompileSourceRoot(server.path)

// Robolectric reads the binary resources and the manifest from this file
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_resource_apk=${apk.absolutePath}\nandroid_merged_manifest=${manifest.absolutePath}\nandroid_custom_package=allo.ua\n"

/*
 * Stand-in for the native library lcjava, not the product's runtime (see README.md).
 *
 * In JNI_OnLoad it binds every native method of lotus.lcjava.LCAPI to the static Java method of
 * the same name and JNI signature in the stand-in's classes (package standin, in stubs/java),
 * through libffi closures. The table of those methods comes from standin.Bridge.bind; a native
 * that no stand-in method implements stays unbound. It also registers the natives of
 * standin.Bridge that write the value of an Integer, Double or Boolean result holder, which Java
 * code can't write in place.
 */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <ffi.h>
#include <jni.h>
#include <stdlib.h>
#include <string.h>

/* One bound native: the stand-in method it forwards to and the shape of its arguments. */
typedef struct {
    jclass target;
    jmethodID method;
    char result;      /* JNI type letter of the result: I, Z, V, or L for any reference */
    int count;        /* count of Java parameters */
    char kinds[32];   /* JNI type letter of each parameter, as for result */
    ffi_type *types[34];
    ffi_cif cif;
} Binding;

static jfieldID integer_value, double_value, boolean_value;

static void JNICALL set_int(JNIEnv *env, jclass c, jobject box, jint value)
{
    if (box != NULL)
        (*env)->SetIntField(env, box, integer_value, value);
}

static void JNICALL set_double(JNIEnv *env, jclass c, jobject box, jdouble value)
{
    if (box != NULL)
        (*env)->SetDoubleField(env, box, double_value, value);
}

static void JNICALL set_boolean(JNIEnv *env, jclass c, jobject box, jboolean value)
{
    if (box != NULL)
        (*env)->SetBooleanField(env, box, boolean_value, value);
}

/* The closure body: hands the native call's arguments on to the stand-in method. */
static void forward(ffi_cif *cif, void *result, void **args, void *data)
{
    Binding *b = data;
    JNIEnv *env = *(JNIEnv **)args[0];
    jvalue v[32];
    int i;

    for (i = 0; i < b->count; i++) {
        switch (b->kinds[i]) {
        case 'I': v[i].i = *(jint *)args[i + 2]; break;
        case 'Z': v[i].z = *(jboolean *)args[i + 2]; break;
        case 'D': v[i].d = *(jdouble *)args[i + 2]; break;
        default:  v[i].l = *(jobject *)args[i + 2]; break;
        }
    }
    switch (b->result) {
    case 'I': *(ffi_sarg *)result = (*env)->CallStaticIntMethodA(env, b->target, b->method, v); break;
    case 'Z': *(ffi_arg *)result = (*env)->CallStaticBooleanMethodA(env, b->target, b->method, v); break;
    case 'V': (*env)->CallStaticVoidMethodA(env, b->target, b->method, v); break;
    default:  *(jobject *)result = (*env)->CallStaticObjectMethodA(env, b->target, b->method, v); break;
    }
}

/* The type letter at *p, which moves past that type; every array or class is an L. */
static char kind(const char **p)
{
    char k = **p;

    while (**p == '[')
        (*p)++;
    if (**p == 'L')
        *p = strchr(*p, ';');
    (*p)++;
    return k == '[' ? 'L' : k;
}

static ffi_type *ffi_kind(char k)
{
    switch (k) {
    case 'I': return &ffi_type_sint32;
    case 'Z': return &ffi_type_uint8;
    case 'D': return &ffi_type_double;
    case 'V': return &ffi_type_void;
    case 'L': return &ffi_type_pointer;
    default:  return NULL;
    }
}

/* Binds one LCAPI native to the stand-in method of the same name and signature in class owner. */
static void bind(JNIEnv *env, jclass api, const char *name, const char *signature, const char *owner)
{
    Binding *b = calloc(1, sizeof(Binding));
    const char *p = signature + 1;
    jclass target = (*env)->FindClass(env, owner);
    JNINativeMethod method;
    ffi_closure *closure;
    void *code;
    int ok = target != NULL;

    b->types[0] = b->types[1] = &ffi_type_pointer;   /* JNIEnv * and the jclass of LCAPI */
    while (ok && *p != ')' && b->count < 32) {
        b->kinds[b->count] = kind(&p);
        b->types[b->count + 2] = ffi_kind(b->kinds[b->count]);
        ok = b->types[b->count + 2] != NULL;
        b->count++;
    }
    ok = ok && *p++ == ')';
    b->result = kind(&p);
    ok = ok && ffi_kind(b->result) != NULL
        && (b->method = (*env)->GetStaticMethodID(env, target, name, signature)) != NULL
        && ffi_prep_cif(&b->cif, FFI_DEFAULT_ABI, b->count + 2, ffi_kind(b->result), b->types) == FFI_OK;
    if (!ok) {
        (*env)->ExceptionClear(env);
        free(b);
        return;
    }
    b->target = (*env)->NewGlobalRef(env, target);
    closure = ffi_closure_alloc(sizeof(ffi_closure), &code);
    if (closure == NULL || ffi_prep_closure_loc(closure, &b->cif, forward, b, code) != FFI_OK)
        return;
    method.name = (char *)name;
    method.signature = (char *)signature;
    method.fnPtr = code;
    (*env)->RegisterNatives(env, api, &method, 1);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    static JNINativeMethod own[] = {
        { "setInt", "(Ljava/lang/Integer;I)V", (void *)set_int },
        { "setDouble", "(Ljava/lang/Double;D)V", (void *)set_double },
        { "setBoolean", "(Ljava/lang/Boolean;Z)V", (void *)set_boolean },
    };
    JNIEnv *env;
    jclass api, bridge;
    jmethodID table_of;
    jobjectArray table;
    Dl_info self;
    jsize i, n;

    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_8) != JNI_OK)
        return JNI_ERR;
    api = (*env)->FindClass(env, "lotus/lcjava/LCAPI");
    bridge = (*env)->FindClass(env, "standin/Bridge");
    if (api == NULL || bridge == NULL)
        return JNI_ERR;
    integer_value = (*env)->GetFieldID(env, (*env)->FindClass(env, "java/lang/Integer"), "value", "I");
    double_value = (*env)->GetFieldID(env, (*env)->FindClass(env, "java/lang/Double"), "value", "D");
    boolean_value = (*env)->GetFieldID(env, (*env)->FindClass(env, "java/lang/Boolean"), "value", "Z");
    if (integer_value == NULL || double_value == NULL || boolean_value == NULL
        || (*env)->RegisterNatives(env, bridge, own, 3) != 0)
        return JNI_ERR;

    if (dladdr((void *)JNI_OnLoad, &self) == 0)
        self.dli_fname = "";
    table_of = (*env)->GetStaticMethodID(env, bridge, "bind", "(Ljava/lang/Class;Ljava/lang/String;)[Ljava/lang/String;");
    if (table_of == NULL)
        return JNI_ERR;
    table = (*env)->CallStaticObjectMethod(env, bridge, table_of, api, (*env)->NewStringUTF(env, self.dli_fname));
    if (table == NULL || (*env)->ExceptionCheck(env))
        return JNI_ERR;
    n = (*env)->GetArrayLength(env, table);
    for (i = 0; i + 2 < n; i += 3) {
        jstring s[3];
        const char *c[3];
        int k;

        for (k = 0; k < 3; k++) {
            s[k] = (*env)->GetObjectArrayElement(env, table, i + k);
            c[k] = (*env)->GetStringUTFChars(env, s[k], NULL);
        }
        bind(env, api, c[0], c[1], c[2]);
        for (k = 0; k < 3; k++) {
            (*env)->ReleaseStringUTFChars(env, s[k], c[k]);
            (*env)->DeleteLocalRef(env, s[k]);
        }
    }
    return JNI_VERSION_1_8;
}

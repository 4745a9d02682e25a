// Stand-in for the maker's generated EMF code: the stand-ins' shared runtime that builds their EPackages in code, written from how the importer calls them.
package net.astah.emf.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EClassifierImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Builds the stand-in EPackages with {@link EcoreFactory}: classifiers at fixed IDs, features placed at their IDs by
 * transient padding, a factory returning typed objects, and a check at {@link #seal} that every number holds.
 */
public final class Stub {

    private static final EcoreFactory ECORE = EcoreFactory.eINSTANCE;

    /** Numbers given when building: classifier or feature -> its ID, checked by {@link #seal}. */
    private static final Map<Object, Integer> NUMBERS = Collections.synchronizedMap(new IdentityHashMap<>());

    private Stub() {
    }

    /** Base of every stand-in object: a dynamic EObject that is also an EModelElement. */
    public static class Obj extends DynamicEObjectImpl implements EModelElement {
        public Obj(EClass eClass) {
            super(eClass);
        }

        @Override
        @SuppressWarnings("unchecked")
        public EList<EAnnotation> getEAnnotations() {
            return (EList<EAnnotation>) eGet(EcorePackage.Literals.EMODEL_ELEMENT__EANNOTATIONS);
        }

        @Override
        public EAnnotation getEAnnotation(String source) {
            for (EAnnotation a : getEAnnotations()) {
                if (Objects.equals(source, a.getSource())) {
                    return a;
                }
            }
            return null;
        }
    }

    /** Factory that creates the typed implementation registered for a class or its nearest typed supertype. */
    public static class Factory extends EFactoryImpl {
        private final Map<EClass, Function<EClass, ? extends EObject>> makers = new HashMap<>();

        /** Registers the constructor of the typed implementation of {@code eClass}. */
        public Factory typed(EClass eClass, Function<EClass, ? extends EObject> maker) {
            makers.put(eClass, maker);
            return this;
        }

        @Override
        public EObject create(EClass eClass) {
            Function<EClass, ? extends EObject> maker = makerOf(eClass);
            return maker != null ? maker.apply(eClass) : new Obj(eClass);
        }

        /** Reads an enum value as its Java constant. */
        @Override
        public Object createFromString(EDataType eDataType, String value) {
            Object v = super.createFromString(eDataType, value);
            return v instanceof EEnumLiteral l ? l.getInstance() : v;
        }

        private Function<EClass, ? extends EObject> makerOf(EClass eClass) {
            Function<EClass, ? extends EObject> maker = makers.get(eClass);
            for (Iterator<EClass> s = eClass.getESuperTypes().iterator(); maker == null && s.hasNext();) {
                EClass sup = s.next();
                maker = (sup.getEPackage().getEFactoryInstance() instanceof Factory f ? f : this).makerOf(sup);
            }
            return maker;
        }
    }

    /** Names the package and gives it its factory; call first in the package's constructor. */
    public static void pkg(EPackageImpl p, String name, String nsURI, String prefix, Factory factory) {
        p.setName(name);
        p.setNsURI(nsURI);
        p.setNsPrefix(prefix);
        p.setEFactoryInstance(factory);
    }

    /** A class at classifier ID {@code id}. */
    public static EClass cls(EPackage p, int id, String name, EClass... supers) {
        EClass c = ECORE.createEClass();
        c.setName(name);
        c.getESuperTypes().addAll(List.of(supers));
        return number(p, c, id);
    }

    /** An EEnum at classifier ID {@code id} whose literals are the constants of {@code type}. */
    public static <E extends Enum<E> & Enumerator> EEnum enumType(EPackage p, int id, Class<E> type) {
        EEnum e = ECORE.createEEnum();
        e.setName(type.getSimpleName());
        e.setInstanceClass(type);
        for (E v : type.getEnumConstants()) {
            EEnumLiteral l = ECORE.createEEnumLiteral();
            l.setName(v.getName());
            l.setLiteral(v.getLiteral());
            l.setValue(v.getValue());
            l.setInstance(v);
            e.getELiterals().add(l);
        }
        return number(p, e, id);
    }

    /** An EDataType at classifier ID {@code id}; values convert with {@code valueOf(String)}/{@code toString()}. */
    public static EDataType dataType(EPackage p, int id, Class<?> type) {
        EDataType d = ECORE.createEDataType();
        d.setName(type.getSimpleName());
        d.setInstanceClass(type);
        return number(p, d, id);
    }

    private static <C extends EClassifier> C number(EPackage p, C c, int id) {
        p.getEClassifiers().add(c);
        ((EClassifierImpl) c).setClassifierID(id);
        NUMBERS.put(c, id);
        return c;
    }

    /** An attribute at feature ID {@code id} ({@code -1}: next free ID); many-valued attributes allow duplicates. */
    public static EAttribute attr(EClass c, int id, String name, EDataType type, boolean many) {
        EAttribute a = ECORE.createEAttribute();
        if (many) {
            a.setUnique(false);
        }
        return feature(c, id, name, type, many, a);
    }

    /** A reference at feature ID {@code id} ({@code -1}: next free ID). */
    public static EReference ref(EClass c, int id, String name, EClass type, boolean containment, boolean many) {
        EReference r = ECORE.createEReference();
        r.setContainment(containment);
        return feature(c, id, name, type, many, r);
    }

    private static <F extends EStructuralFeature> F feature(EClass c, int id, String name, EClassifier type,
            boolean many, F f) {
        if (id >= 0 && c.getEAllStructuralFeatures().size() > id) {
            throw new IllegalStateException(c.getName() + "." + name + ": ID " + id + " already taken");
        }
        pad(c, id);
        f.setName(name);
        f.setEType(type);
        f.setUpperBound(many ? -1 : 1);
        c.getEStructuralFeatures().add(f);
        if (id >= 0) {
            NUMBERS.put(f, id);
        }
        return f;
    }

    /** Adds unnamed transient features to {@code c} until it has {@code count} features. */
    public static void pad(EClass c, int count) {
        for (int n = c.getEAllStructuralFeatures().size(); n < count; n++) {
            EAttribute pad = ECORE.createEAttribute();
            pad.setName("_" + c.getName() + "_" + n);
            pad.setEType(EcorePackage.Literals.EJAVA_OBJECT);
            pad.setTransient(true);
            c.getEStructuralFeatures().add(pad);
        }
    }

    /**
     * Defines classes from a table, one class a line: {@code ID Name [: Super ...] [| feature ...]}, a feature being
     * {@code [ID@]name:Type[*][+]} ({@code *} many, {@code +} containment) or {@code _N} (pad to N features). Types are looked up in {@code p}, Ecore and
     * {@code imports}, {@code prefix.Name} naming a package by its nsPrefix. Supertypes get their features first.
     */
    public static void define(EPackage p, String table, EPackage... imports) {
        Map<EClass, String[]> features = new HashMap<>();
        List<EClass> order = new ArrayList<>();
        List<String[]> supers = new ArrayList<>();
        for (String line : table.strip().split("\n")) {
            String[] parts = line.split("\\|", 2);
            String[] head = parts[0].trim().split("[\\s:]+");
            EClass c = cls(p, Integer.parseInt(head[0]), head[1]);
            features.put(c, parts.length > 1 ? parts[1].trim().split("\\s+") : new String[0]);
            order.add(c);
            supers.add(head);
        }
        for (int i = 0; i < order.size(); i++) {
            String[] head = supers.get(i);
            for (int k = 2; k < head.length; k++) {
                order.get(i).getESuperTypes().add((EClass) type(p, head[k], imports));
            }
        }
        for (EClass c : order) {
            defineFeatures(p, c, features, imports);
        }
    }

    private static void defineFeatures(EPackage p, EClass c, Map<EClass, String[]> features, EPackage[] imports) {
        String[] fs = features.remove(c);
        if (fs == null) {
            return;
        }
        for (EClass s : c.getESuperTypes()) {
            defineFeatures(p, s, features, imports);
        }
        for (String f : fs) {
            if (f.isEmpty()) {
                continue;
            }
            if (f.startsWith("_")) {
                pad(c, Integer.parseInt(f.substring(1)));
                continue;
            }
            int at = f.indexOf('@');
            int colon = f.indexOf(':');
            int id = at < 0 ? -1 : Integer.parseInt(f.substring(0, at));
            String name = f.substring(at + 1, colon);
            String t = f.substring(colon + 1).replaceAll("[*+]", "");
            EClassifier type = type(p, t, imports);
            boolean many = f.contains("*");
            if (type instanceof EClass ref) {
                ref(c, id, name, ref, f.endsWith("+"), many);
            } else {
                attr(c, id, name, (EDataType) type, many);
            }
        }
    }

    private static EClassifier type(EPackage p, String name, EPackage[] imports) {
        int dot = name.indexOf('.');
        List<EPackage> where = new ArrayList<>();
        where.add(p);
        where.add(EcorePackage.eINSTANCE);
        where.addAll(List.of(imports));
        for (EPackage q : where) {
            if (dot < 0 || q.getNsPrefix().equals(name.substring(0, dot))) {
                EClassifier c = q.getEClassifier(name.substring(dot + 1));
                if (c != null) {
                    return c;
                }
            }
        }
        throw new IllegalStateException(p.getName() + ": unknown type " + name);
    }

    /**
     * Computes every class's features, checks that every classifier and feature ID given when building still holds
     * and that classifier IDs are unique, failing loudly if not, and registers the package under its nsURI.
     */
    public static <P extends EPackage> P seal(P p) {
        Map<Integer, EClassifier> ids = new HashMap<>();
        for (EClassifier c : p.getEClassifiers()) {
            if (ids.put(c.getClassifierID(), c) != null || !NUMBERS.containsKey(c)) {
                throw new IllegalStateException(p.getName() + ": classifier ID " + c.getClassifierID() + " of "
                        + c.getName() + " is not unique or not given");
            }
            if (c instanceof EClass e) {
                e.getEAllStructuralFeatures();
                for (EStructuralFeature f : e.getEStructuralFeatures()) {
                    Integer want = NUMBERS.get(f);
                    if (want != null && want != f.getFeatureID()) {
                        throw new IllegalStateException(p.getName() + ": " + e.getName() + "." + f.getName()
                                + " has ID " + f.getFeatureID() + ", expected " + want);
                    }
                }
            }
        }
        EPackage.Registry.INSTANCE.put(p.getNsURI(), p);
        return p;
    }

    /** Checks that classifier {@code pairs[i]} declares a feature at ID {@code pairs[i+1]}, failing loudly if not. */
    public static void check(EPackage p, int... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            EClassifier c = null;
            for (EClassifier k : p.getEClassifiers()) {
                c = k.getClassifierID() == pairs[i] ? k : c;
            }
            EStructuralFeature f = c instanceof EClass e ? e.getEStructuralFeature(pairs[i + 1]) : null;
            if (f == null || f.getName().startsWith("_") || f.getEContainingClass() != c) {
                throw new IllegalStateException(p.getName() + ": no feature (" + pairs[i] + "," + pairs[i + 1] + ")");
            }
        }
    }

    /** The class named {@code name} of {@code p}. */
    public static EClass cls(EPackage p, String name) {
        return (EClass) Objects.requireNonNull(p.getEClassifier(name), name);
    }

    /** The feature named {@code name} of {@code c}, typed as the caller's variable. */
    @SuppressWarnings("unchecked")
    public static <F extends EStructuralFeature> F feature(EClass c, String name) {
        return (F) Objects.requireNonNull(c.getEStructuralFeature(name), c.getName() + "." + name);
    }

    /** Value of the feature {@code name} of {@code o}, typed as the caller's variable. */
    @SuppressWarnings("unchecked")
    public static <T> T get(EObject o, String name) {
        return (T) o.eGet(feature(o.eClass(), name));
    }

    /** Sets the feature {@code name} of {@code o}. */
    public static void set(EObject o, String name, Object value) {
        o.eSet(feature(o.eClass(), name), value);
    }
}

/*
 * Converts diagram presentations into notation model objects. findEClass picks the target class
 * for each presentation that GraphicalConverter accepts. The reference and feature hooks then fill
 * in that class's constraints, styles, graphical elements and image data from the source
 * presentation. Positions are made relative: a node's location is measured from its container, and
 * an edge's points from the common ancestor of its two ends' containers. Containment comes only
 * from JomtPresentation containers via parentOf, and it drives root and child ordering, ancestor
 * search and those offsets. Style values come from each presentation's string style map and from
 * facet or project style preferences.
 */
package app.importer;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;
import JP.co.esm.caddies.jomt.jmodel.BinaryRelationPresentation;
import JP.co.esm.caddies.jomt.jmodel.ImagePresentation;
import JP.co.esm.caddies.jomt.jmodel.JomtPresentation;
import JP.co.esm.caddies.jomt.jmodel.LabelPresentation;
import JP.co.esm.caddies.jomt.jmodel.PathPresentation;
import JP.co.esm.caddies.jomt.jmodel.RectPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UElement;
import JP.co.esm.caddies.uml.Foundation.Core.UPresentation;
import JP.co.esm.caddies.uml.util.IExObservable;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.astah.dd.dc.DCFactory;
import net.astah.dd.dc.Point;
import net.astah.dd.dc.provider.StyleAccessor;
import net.astah.dd.dg.GraphicalElement;
import net.astah.dd.di.DIPackage;
import net.astah.dd.di.DiagramElement;
import net.astah.notation.AnchorConstraint;
import net.astah.notation.Edge;
import net.astah.notation.GraphicalShape;
import net.astah.notation.Image;
import net.astah.notation.LineConstraint;
import net.astah.notation.Location;
import net.astah.notation.LocationConstraint;
import net.astah.notation.NotationFactory;
import net.astah.notation.NotationPackage;
import net.astah.notation.RatioAnchor;
import net.astah.notation.Shape;
import net.astah.notation.Size;
import net.astah.notation.SizeConstraint;
import net.astah.notation.Style;
import net.astah.notation.provider.NotationItemProviders;
import net.astah.project.Facet;
import net.astah.project.FacetSupport;
import net.astah.project.Project;
import net.astah.project.StylePreferences;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.common.util.UML2Util;

/**
 * Subclasses supply presentationEClass and may override the empty copyShape, copyEdgeShape and
 * diagramElementsOf hooks. The inherited map pairs source elements with created objects, and every
 * value is cast to EObject in the copy passes.
 */
public abstract class PresentationConverter extends AbstractPresentationMap {

    private static final long serialVersionUID = 1L;

    public PresentationConverter(ImportContext context, Map<String, IExObservable> instanceMap) {
        super(context, instanceMap);
    }

    @Override
    public void copyReferences() {
        // The inherited reference copy runs first, so the shape and edge pass and the re-parenting
        // of edges both see instances whose references were already applied.
        super.copyReferences();
        copyShapesAndEdges();
        copyEntries();
    }

    /**
     * Visits every mapped pair. A value that is not an EObject would fail the cast here.
     */
    protected void copyEntries() {
        for (var entry : this.entrySet()) {
            copyEdge(entry.getKey(), (EObject) entry.getValue());
        }
    }

    /**
     * Only pairs whose created object is an Edge and whose source is a UPresentation go on; every
     * other pair is ignored.
     */
    protected void copyEdge(Object element, EObject edge) {
        if (edge instanceof Edge && element instanceof UPresentation presentation) {
            attachEdge(presentation, (Edge) edge);
        }
    }

    protected void attachEdge(UPresentation presentation, Edge edge) {
        // A new DiagramElementFactory resolves which diagram element should own the edge.
        DiagramElement diagramElement = new DiagramElementFactory().ownerOf(edge);
        // A null owner, or one that is not a notation DiagramElement, leaves the edge where it is.
        // The identity check skips the add when the edge already has this owner.
        if (diagramElement instanceof net.astah.notation.DiagramElement
            && edge.getOwner() != diagramElement) {
            ((net.astah.notation.DiagramElement) diagramElement)
                .getOwnedElements().add(edge);
        }
    }

    @Override
    protected EClass findEClass(Object element) {
        // The cast to UPresentation relies on GraphicalConverter accepting only presentations.
        // Elements it rejects get null.
        if (GraphicalConverter.instance.isConvertible(element)) {
            return presentationEClass(((UPresentation) element));
        }
        return null;
    }

    /**
     * Supplied by subclasses. It only receives elements that GraphicalConverter reports as
     * convertible.
     */
    protected abstract EClass presentationEClass(UPresentation presentation);

    @Override
    protected void applyReference(EReference reference, Object element, EObject instance) {
        EClass eContainingClass = reference.getEContainingClass();
        // References declared outside the notation package take the inherited path. The one
        // exception is the DI style reference on instances that are not GraphicalShape, which is
        // built here from the presentation's style map.
        if (eContainingClass.getEPackage() != NotationPackage.eINSTANCE) {
            if (reference == DIPackage.Literals.DIAGRAM_ELEMENT__STYLE && !(instance instanceof GraphicalShape)) {
                if (element instanceof RectPresentation) {
                    // Rectangles get fill settings and paths get line settings. The style is null
                    // when the map has none of the relevant keys, and that null is set as-is.
                    Style style = rectStyle(((RectPresentation) element));
                    getSetting(reference, element, instance).set(style);
                    return;
                }
                if (element instanceof PathPresentation) {
                    Style style = pathStyle(((PathPresentation) element));
                    getSetting(reference, element, instance).set(style);
                    return;
                }
            }
            super.applyReference(reference, element, instance);
            return;
        }
        // Inside the notation package, the classifier and feature IDs choose which references are
        // computed here. Any unmatched pair falls back to the inherited handling.
        switch (eContainingClass.getClassifierID()) {
        case 2:
            switch (reference.getFeatureID()) {
            case 9:
                // locationConstraint and sizeConstraint return null for presentations of the wrong
                // type, and that null is stored unchanged.
                LocationConstraint locationConstraint = locationConstraint((UPresentation) element);
                getSetting(reference, element, instance).set(locationConstraint);
                break;
            case 10:
                SizeConstraint sizeConstraint = sizeConstraint((UPresentation) element);
                getSetting(reference, element, instance).set(sizeConstraint);
                break;
            default:
                super.applyReference(reference, element, instance);
            }
            break;
        case 5:
            switch (reference.getFeatureID()) {
            case 10:
                // Anchors and line constraints are only built for BinaryRelationPresentation; any
                // other presentation gets null for all three references.
                AnchorConstraint anchorConstraint = sourceAnchor((UPresentation) element);
                getSetting(reference, element, instance).set(anchorConstraint);
                break;
            case 11:
                anchorConstraint = targetAnchor((UPresentation) element);
                getSetting(reference, element, instance).set(anchorConstraint);
                break;
            case 12:
                LineConstraint lineConstraint = lineConstraint((UPresentation) element);
                getSetting(reference, element, instance).set(lineConstraint);
                break;
            default:
                super.applyReference(reference, element, instance);
            }
            break;
        case 11:
            switch (reference.getFeatureID()) {
            case 11:
                // the image content is the URI of the written image
                ((Image) instance).setPath((String) getFeatureValue(reference, element));
                break;
            default:
                super.applyReference(reference, element, instance);
            }
            break;
        case 12:
            switch (reference.getFeatureID()) {
            case 11:
                // If creation fails, null is set and an error diagnostic is recorded instead of an
                // exception reaching the caller.
                GraphicalElement graphicalElement = toGraphicalElement((UPresentation) element);
                getSetting(reference, element, instance).set(graphicalElement);
                break;
            default:
                super.applyReference(reference, element, instance);
            }
            break;
        default:
            super.applyReference(reference, element, instance);
            break;
        }
    }

    protected Style rectStyle(RectPresentation presentation) {
        // A null style map counts as empty. The result is then null because applyFillStyle creates
        // a style only when it finds a key.
        Map<?, ?> styleMap = presentation.getStyleMap();
        if (styleMap == null) {
            styleMap = Collections.emptyMap();
        }
        return applyFillStyle(null, styleMap);
    }

    protected Style pathStyle(PathPresentation presentation) {
        // Same null handling as rectStyle, applied to the line keys.
        Map<?, ?> styleMap = presentation.getStyleMap();
        if (styleMap == null) {
            styleMap = Collections.emptyMap();
        }
        return applyLineStyle(null, styleMap);
    }

    protected Style styleOf(UPresentation presentation, String nameKey) {
        // Returns null unless the map holds a String font colour under the key that applyFontColor
        // derives from nameKey.
        Map<?, ?> styleMap = presentation.getStyleMap();
        if (styleMap == null) {
            styleMap = Collections.emptyMap();
        }
        return applyFontColor(null, styleMap, nameKey);
    }

    protected Style styleOfElement(UPresentation presentation, UElement target) {
        // The target's id selects a sub-item colour. A null target falls back to the general font
        // colour.
        String nameKey = null;
        if (target != null) {
            nameKey = target.getId();
        }
        return styleOf(presentation, nameKey);
    }

    protected GraphicalElement toGraphicalElement(UPresentation presentation) {
        GraphicalElement element = null;
        try {
            // Only a WrappedException is caught. Its cause is recorded in an error diagnostic with
            // DIAG_CODE_1003 and null is returned, while any other exception propagates.
            element = GraphicalConverter.instance.createElement(presentation, this);
        } catch (WrappedException exception) {
            Diagnostic diagnostic = new BasicDiagnostic(Diagnostic.ERROR,
                "net.astah.importer.asta",
                AstaImporter.DIAG_CODE_1003,
                AstahToEmfMessages.Diagnostic_unexpectedFailure,
                new Object[]{presentation, exception.getCause()});
            getDiagnosticChain().add(diagnostic);
        }
        return element;
    }

    protected LineConstraint lineConstraint(UPresentation presentation) {
        LineConstraint constraint = null;
        if (presentation instanceof BinaryRelationPresentation) {
            BinaryRelationPresentation relationPresentation = (BinaryRelationPresentation) presentation;
            EClass eClass = null;
            EReference pointsFeature = null;
            // The two flags select one of four line classes. Curve plus right angle gives
            // RIGHT_ANGLE_CURVE_LINE, curve alone gives CURVE_LINE, right angle alone gives
            // RIGHT_ANGLE_LINE, and neither gives STRAIGHT_LINE. Each class has its own points
            // feature, so eClass and pointsFeature must always be chosen as a pair.
            if (relationPresentation.isCurve()) {
                if (relationPresentation.isRightAngleConstraint()) {
                    eClass = NotationPackage.Literals.RIGHT_ANGLE_CURVE_LINE;
                    pointsFeature = NotationPackage.Literals.RIGHT_ANGLE_CURVE_LINE__POINTS;
                } else {
                    eClass = NotationPackage.Literals.CURVE_LINE;
                    pointsFeature = NotationPackage.Literals.CURVE_LINE__POINTS;
                }
            } else {
                if (relationPresentation.isRightAngleConstraint()) {
                    eClass = NotationPackage.Literals.RIGHT_ANGLE_LINE;
                    pointsFeature = NotationPackage.Literals.RIGHT_ANGLE_LINE__POINTS;
                } else {
                    eClass = NotationPackage.Literals.STRAIGHT_LINE;
                    pointsFeature = NotationPackage.Literals.STRAIGHT_LINE__POINTS;
                }
            }
            constraint = (LineConstraint) EcoreUtil.create(eClass);
            // The points are already shifted into the common ancestor's frame by pathPoints.
            List<Point> points = pathPoints(relationPresentation);
            constraint.eSet(pointsFeature, points);
        }
        return constraint;
    }

    protected AnchorConstraint sourceAnchor(UPresentation presentation) {
        AnchorConstraint anchor = null;
        if (presentation instanceof BinaryRelationPresentation) {
            BinaryRelationPresentation relationPresentation = (BinaryRelationPresentation) presentation;
            // The source end's X and Y are copied unchanged into a RatioAnchor. Any non-relation
            // presentation yields null.
            RatioAnchor ratioAnchor = NotationFactory.eINSTANCE.createRatioAnchor();
            ratioAnchor.setX(relationPresentation.getSourceEndX());
            ratioAnchor.setY(relationPresentation.getSourceEndY());
            anchor = ratioAnchor;
        }
        return anchor;
    }

    protected AnchorConstraint targetAnchor(UPresentation presentation) {
        AnchorConstraint anchor = null;
        if (presentation instanceof BinaryRelationPresentation) {
            BinaryRelationPresentation relationPresentation = (BinaryRelationPresentation) presentation;
            // Mirrors sourceAnchor, using the target end's coordinates.
            RatioAnchor ratioAnchor = NotationFactory.eINSTANCE.createRatioAnchor();
            ratioAnchor.setX(relationPresentation.getTargetEndX());
            ratioAnchor.setY(relationPresentation.getTargetEndY());
            anchor = ratioAnchor;
        }
        return anchor;
    }

    protected LocationConstraint locationConstraint(UPresentation presentation) {
        LocationConstraint constraint = null;
        if (presentation instanceof JomtPresentation) {
            JomtPresentation jomtPresentation = (JomtPresentation) presentation;
            Point2D offset = jomtPresentation.getLocalMovement();
            // The stored local movement is used only when it exists and the presentation has a
            // composite parent. Otherwise the offset is the absolute location minus the
            // container's location, or minus zero when there is no JomtPresentation container.
            // Example: absolute (150, 80) inside a container at (100, 50) gives Location (50, 30).
            if (offset == null || jomtPresentation.getCompositeParent() == null) {
                Point2D absLocation = jomtPresentation.getLocation();
                if (absLocation == null) {
                    // A presentation with no absolute location gets no location constraint.
                    return constraint;
                }
                Point2D parentLocation = containerLocation(jomtPresentation);
                // The anonymous Point2D computes its offset from the captured points on each read
                // and ignores setLocation. It is read only once, just below.
                offset = new Point2D() {

                    @Override
                    public void setLocation(double x, double y) {
                        return;
                    }

                    @Override
                    public double getY() {
                        return absLocation.getY() - (parentLocation != null ? parentLocation.getY() : 0);
                    }

                    @Override
                    public double getX() {
                        return absLocation.getX() - (parentLocation != null ? parentLocation.getX() : 0);
                    }
                };
            }
            Location location = NotationFactory.eINSTANCE.createLocation();
            location.setX(offset.getX());
            location.setY(offset.getY());
            constraint = location;
        }
        return constraint;
    }

    protected SizeConstraint sizeConstraint(UPresentation presentation) {
        SizeConstraint constraint = null;
        // Width and height are copied from rectangles; any other presentation gets null.
        if (presentation instanceof RectPresentation) {
            RectPresentation rectPresentation = (RectPresentation) presentation;
            Size size = NotationFactory.eINSTANCE.createSize();
            size.setWidth(rectPresentation.getWidth());
            size.setHeight(rectPresentation.getHeight());
            constraint = size;
        }
        return constraint;
    }

    protected List<Point> pathPoints(BinaryRelationPresentation presentation) {
        List<Point> points = new ArrayList<>();
        // Each point is shifted by the location of the common ancestor of the two ends'
        // containers; if there is no such ancestor, the points stay absolute. Example: point (300,
        // 200) with the ancestor at (100, 50) becomes (200, 150).
        Point2D diff = commonAncestorLocation(presentation);
        for (Pnt2d p : presentation.getPoints()) {
            points.add(DCFactory.eINSTANCE.createPoint(p.getX() - (diff != null ? diff.getX() : 0), p.getY() - (diff != null ? diff.getY() : 0)));
        }
        return points;
    }

    protected Style applyFontColor(Style style, Map<?, ?> styleMap, String nameKey) {
        StyleAccessor styler = (StyleAccessor) NotationItemProviders.styleProvider;
        // An empty or null nameKey reads "font.color". A nameKey of "abc" reads
        // "font.color.subitem.abc". The style property name uses an underscore instead.
        String styleKey = UML2Util.isEmpty(nameKey) ? "font.color" : "font.color.subitem." + nameKey;
        Object fontColor = styleMap.get(styleKey);
        // Only String values count. A found colour also forces font opacity to 1.
        if (fontColor instanceof String) {
            style = ensureStyle(style);
            styler.setProperty(style, "font_color", (String) fontColor);
            style.setFontOpacity(1);
        }
        return style;
    }

    protected Style applyFillStyle(Style style, Map<?, ?> styleMap) {
        StyleAccessor styler = (StyleAccessor) NotationItemProviders.styleProvider;
        // The style is created only once some key matches, so a null input with none of these keys
        // stays null.
        Object fillColor = styleMap.get("fill.color");
        if (fillColor instanceof String) {
            style = ensureStyle(style);
            styler.setProperty(style, "fill_color", (String) fillColor);
            // Fill opacity becomes 1 whenever a fill colour is given.
            style.setFillOpacity(1);
        }
        Object fillColorAlpha = styleMap.get("fill.color.alpha");
        if (fillColorAlpha instanceof String) {
            style = ensureStyle(style);
            styler.setProperty(style, "fill_color.alpha", (String) fillColorAlpha);
        }
        // This check runs after the colour, so an unfilled flag overrides the opacity of 1 set
        // above. Boolean.parseBoolean is true only for "true" in any case, so "false", "no" or any
        // other text all mean unfilled.
        Object isFilledColor = styleMap.get("isfilled.color");
        if (isFilledColor instanceof String) {
            boolean isFilled = Boolean.parseBoolean((String) isFilledColor);
            if (!isFilled) {
                style = ensureStyle(style);
                style.setFillOpacity(0);
            }
        }
        return style;
    }

    protected Style applyLineStyle(Style style, Map<?, ?> styleMap) {
        StyleAccessor styler = (StyleAccessor) NotationItemProviders.styleProvider;
        Object lineColor = styleMap.get("line.color");
        // Line colour maps to stroke_color with stroke opacity 1, and the alpha value is copied as
        // a string property.
        if (lineColor instanceof String) {
            style = ensureStyle(style);
            styler.setProperty(style, "stroke_color", (String) lineColor);
            style.setStrokeOpacity(1);
        }
        Object lineColorAlpha = styleMap.get("line.color.alpha");
        if (lineColorAlpha instanceof String) {
            style = ensureStyle(style);
            styler.setProperty(style, "stroke_color.alpha", (String) lineColorAlpha);
        }
        return style;
    }

    protected EObject withMapping(EObject instance, Map<?, ?> styleMap) {
        return instance;
    }

    protected Point2D containerLocation(UPresentation element) {
        // Returns the direct container's absolute location. It is null when the container is
        // missing or is not a JomtPresentation.
        IUPresentation parent = parentOf(element);
        Point2D location = null;
        if (parent instanceof JomtPresentation) {
            location = ((JomtPresentation) parent).getLocation();
        }
        return location;
    }

    protected Point2D commonAncestorLocation(BinaryRelationPresentation presentation) {
        // The search starts from the containers of both ends, not from the ends themselves. If
        // both ends share container C, the result is C's location.
        IUPresentation parent = commonAncestor(parentOf((IUPresentation) presentation.getSourcePresentation()), parentOf((IUPresentation) presentation.getTargetPresentation()));
        Point2D location = null;
        if (parent instanceof JomtPresentation) {
            location = ((JomtPresentation) parent).getLocation();
        }
        return location;
    }

    @Override
    protected Object getFeatureValue(EStructuralFeature feature,
        Object element) {
        EClass eContainingClass = feature.getEContainingClass();
        // Non-notation features use the inherited lookup. Inside the notation package only label
        // visibility and image data produce values here, and every other feature returns null
        // instead of falling back.
        if (eContainingClass.getEPackage() != NotationPackage.eINSTANCE) {
            return super.getFeatureValue(feature, element);
        }
        switch (eContainingClass.getClassifierID()) {
        case 2:
            switch (feature.getFeatureID()) {
            case 8:
                // Presentations that are not labels fall through to null.
                if (element instanceof LabelPresentation) {
                    LabelPresentation labelPresentation = (LabelPresentation) element;
                    return labelPresentation.getVisibility();
                }
            }
            break;
        case 11:
            switch (feature.getFeatureID()) {
            case 11:
                // The cast is unchecked, so this feature must only be requested for
                // ImagePresentation sources.
                ImagePresentation imagePresentation = (ImagePresentation) element;
                return imageValue(imagePresentation);
            }
            break;
        }
        return null;
    }

    protected Object imageValue(ImagePresentation presentation) {
        Object value = null;
        try {
            // Failures are logged exactly as in toGraphicalElement and yield null.
            value = GraphicalConverter.encodeImagePng(presentation, this);
        } catch (WrappedException exception) {
            Diagnostic diagnostic = new BasicDiagnostic(Diagnostic.ERROR,
                "net.astah.importer.asta",
                AstaImporter.DIAG_CODE_1003,
                AstahToEmfMessages.Diagnostic_unexpectedFailure,
                new Object[]{presentation, exception.getCause()});
            getDiagnosticChain().add(diagnostic);
        }

        return value;
    }

    protected List<UPresentation> rootPresentations(UDiagram diagram) {
        // Roots are the presentations without a JomtPresentation container, sorted by ascending
        // depth. Other presentation types sort last through Integer.MAX_VALUE.
        return diagram.getPresentations().stream().filter(p -> isRootPresentation(diagram, p)).sorted(Comparator.comparingInt(this::depthOf)).collect(Collectors.toList());
    }

    protected List<UPresentation> childPresentations(UPresentation parent) {
        UDiagram diagram = parent.getDiagram();
        // A presentation with no diagram has no children. Children are matched by identity of
        // their direct container.
        Collection<UPresentation> belongingPresentations = diagram != null ? diagram.getPresentations() : Collections.emptyList();
        return belongingPresentations.stream().filter(p -> isChildOf(parent, p)).sorted(Comparator.comparingInt(this::depthOf)).collect(Collectors.toList());
    }

    protected boolean isRootPresentation(UDiagram diagram, UPresentation presentation) {
        return parentOf(presentation) == null;
    }

    protected boolean isChildOf(UPresentation parent, UPresentation target) {
        return parentOf(target) == parent;
    }

    protected int depthOf(UPresentation presentation) {
        // Non-Jomt presentations get the largest possible depth so that they come after all ranked
        // ones.
        return presentation instanceof JomtPresentation ? ((JomtPresentation) presentation).getDepth() : Integer.MAX_VALUE;
    }

    @Override
    protected void copyReference(EReference reference, Object element, EObject instance) {
        EClass eContainingClass = reference.getEContainingClass();
        // Only one notation reference is handled specially, by handing it to applyDiagramElements;
        // all others take the inherited copy.
        if (eContainingClass.getEPackage() != NotationPackage.eINSTANCE) {
            super.copyReference(reference, element, instance);
            return;
        }
        switch (eContainingClass.getClassifierID()) {
        case 0:
            switch (reference.getFeatureID()) {
            case 6:
                applyDiagramElements(element, (net.astah.notation.DiagramElement) instance);
                break;
            default:
                super.copyReference(reference, element, instance);
            }
            break;
        default:
            super.copyReference(reference, element, instance);
            break;
        }
    }

    protected void applyDiagramElements(Object element, net.astah.notation.DiagramElement instance) {
        // This sets the references feature rather than the reference that triggered the call.
        EReference feature = NotationPackage.Literals.DIAGRAM_ELEMENT__REFERENCES;
        if (element instanceof UPresentation) {
            List<EObject> elements = diagramElementsOf((UPresentation) element, instance);
            // A null from diagramElementsOf leaves the references untouched.
            if (elements != null) {
                getSetting(feature, element, instance).set(elements);
            }
            // GraphicalShape instances also receive the common figure style from
            // GraphicalConverter.
            if (instance instanceof GraphicalShape) {
                GraphicalConverter.instance.applyCommonFigureStyle((UPresentation) element, (GraphicalShape) instance);
            }
        } else {
            // Sources that are not presentations copy the references feature the inherited way.
            super.copyReference(feature, element, instance);
        }
    }

    protected <T extends EObject> List<T> diagramElementsOf(UPresentation presentation, net.astah.notation.DiagramElement element) {
        // The default of null makes applyDiagramElements skip setting references; subclasses
        // return a list to fill them.
        return null;
    }

    /**
     * Resolves each named style through findPreference. Order is kept and names that are not found
     * are dropped, and an element without a facet gives an empty list.
     */
    protected <T extends EObject> List<T> facetObjects(EObject element, String... features) {
        List<T> objects = new ArrayList<>(features.length);
        Facet facet = FacetSupport.getFacet(element);
        if (facet != null) {
            for (String feature : features) {
                T object = findPreference(facet, feature);
                if (object != null) {
                    objects.add(object);
                }
            }
        }
        return objects;
    }

    protected void copyShapesAndEdges() {
        for (var entry : entrySet()) {
            Object element = entry.getKey();
            EObject instance = (EObject) entry.getValue();
            // Shapes go to copyShape. An Edge is passed on only when its source is a
            // BinaryRelationPresentation.
            if (instance instanceof Shape && element instanceof UPresentation) {
                copyShape((UPresentation) element, (Shape) instance);
            } else if (instance instanceof Edge
                && element instanceof BinaryRelationPresentation) {
                copyEdgeShape((BinaryRelationPresentation) element, (Edge) instance);
            }
        }
    }

    /**
     * Empty hook for subclasses.
     */
    protected void copyShape(UPresentation element, Shape shape) {
    }

    /**
     * Empty hook for subclasses.
     */
    protected void copyEdgeShape(BinaryRelationPresentation element, Edge edge) {
    }

    /**
     * Returns the first container of presentation1, climbing upward, that is an ancestor of
     * presentation2. It returns presentation2 itself if the climb reaches it. Passing the same
     * presentation twice returns that presentation. A null on either side yields null, since
     * isAncestor never matches a null presentation2.
     */
    protected IUPresentation commonAncestor(IUPresentation presentation1, IUPresentation presentation2) {
        IUPresentation ancestor = null;

        if (presentation1 == null) {
            return null;
        }

        // Check whether presentation1 is an ancestor of presentation2
        boolean isParentChild = isAncestor(presentation1, presentation2);
        if (isParentChild) {
            return presentation1;
        }

        IUPresentation presentation = presentation1;
        int counter = 0;

        // Climb up from presentation1 until an ancestor of presentation2 is found
        while (counter < 100000) {
            if (presentation == null) {
                break;
            }
            if (presentation == presentation2) {
                ancestor = presentation2;
                break;
            }

            IUPresentation container = parentOf(presentation);
            if (container == null) {
                break;
            }
            if (isAncestor(container, presentation2)) {
                ancestor = container;
                break;
            }
            presentation = container;
            counter++;
        }

        return ancestor;
    }

    /**
     * Check whether the presentation1 is the ancestor of the presentation2.
     */
    protected boolean isAncestor(IUPresentation presentation1, IUPresentation presentation2) {
        // Strict test: a presentation is never its own ancestor. With presentation1 null, reaching
        // the root still returns false because ancestor stays null.
        IUPresentation ancestor = null;
        IUPresentation child = presentation2;
        int counter = 0;

        // Climb up ancestors from presentation2 until it match to presentation1
        while (counter < 100000) {
            if (child == null) {
                break;
            }

            IUPresentation parent = parentOf(child);
            if (parent == presentation1) {
                ancestor = parent;
                break;
            }

            child = parent;
            counter++;
        }

        return ancestor != null;
    }

    /**
     * Only a JomtPresentation has a container; any other type, or null, counts as a root.
     */
    protected IUPresentation parentOf(IUPresentation presentation) {
        IUPresentation parent = null;
        if (presentation instanceof JomtPresentation) {
            parent = ((JomtPresentation) presentation).getContainer();
        }
        return parent;
    }

    // Utility methods

    static Style ensureStyle(Style style) {
        if (style == null) {
            return NotationFactory.eINSTANCE.createStyle();
        }
        return style;
    }

    /**
     * Facet preferences win over project ones. The result is cast unchecked to the caller's T, so
     * a wrong T fails only where the value is used.
     */
    static <T extends EObject> T findPreference(Facet facet, String name) {
        T preference = null;
        StylePreferences stylePreferences = facet.getStylePreferences();
        if (stylePreferences != null) {
            preference = (T) stylePreferences.findStyle(name);
            if (preference != null) {
                return preference;
            }
        }
        Project project = facet.getProject();
        if (project != null) {
            stylePreferences = project.getStylePreferences();
            if (stylePreferences != null) {
                preference = (T) stylePreferences.findStyle(name);
                if (preference != null) {
                    return preference;
                }
            }
        }
        return null;
    }

}

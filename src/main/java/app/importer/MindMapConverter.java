/*
 * Turns source mind map diagrams and their presentations into EMF mind map notation objects by
 * overriding the hooks of PresentationConverter. findEClass and presentationEClass choose the
 * target class. getFeatureValue, applyReference and copyReference supply feature values by
 * switching on the package, classifier ID and feature ID of the feature's containing class, and
 * they hand any case they do not match to the superclass. rootPresentations orders a diagram's
 * top-level presentations with a depth-first walk of its topics. copyReferences sorts the children
 * of every converted MMDiagram once the superclass has copied all references.
 */
package app.importer;

import JP.co.esm.caddies.jomt.jmodel.IImagePresentation;
import JP.co.esm.caddies.jomt.jmodel.ILabelPresentation;
import JP.co.esm.caddies.jomt.jmodel.IMMTopicPresentation;
import JP.co.esm.caddies.jomt.jmodel.LabelPresentation;
import JP.co.esm.caddies.jomt.jmodel.MMBoundaryPresentation;
import JP.co.esm.caddies.jomt.jmodel.MMEdgePresentation;
import JP.co.esm.caddies.jomt.jmodel.MMLinkPresentation;
import JP.co.esm.caddies.jomt.jmodel.MMTopicPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UPresentation;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.mindmap.UMindMapDiagram;
import JP.co.esm.caddies.uml.util.IExObservable;

import java.awt.geom.Point2D;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.astah.dd.dc.Bounds;
import net.astah.dd.dc.DCFactory;
import net.astah.dd.dc.Point;
import net.astah.dd.di.DIPackage;
import net.astah.golf.geom2D.Vector2D;
import net.astah.jmodel.JmodelFactory;
import net.astah.jmodel.StyleMap;
import net.astah.notation.Curve;
import net.astah.notation.Line;
import net.astah.notation.LineConstraint;
import net.astah.notation.NotationFactory;
import net.astah.notation.NotationPackage;
import net.astah.notation.mindmap.MMDiagram;
import net.astah.notation.mindmap.MMImage;
import net.astah.notation.mindmap.MMNotationFactory;
import net.astah.notation.mindmap.MMNotationPackage;
import net.astah.notation.mindmap.MMOrientationKind;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.osgi.util.NLS;

/**
 * Converter for mind map diagrams and their presentations.
 */
public class MindMapConverter extends PresentationConverter {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * 
     * @param context
     *        the ImportContext.
     * @param resources
     *        the resource ID map.
     */
    public MindMapConverter(ImportContext context, Map<String, IExObservable> resources) {
        // Passes both arguments unchanged to the superclass; this class keeps no state of its own,
        // so all conversion state lives in the superclass.
        super(context, resources);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void copyReferences() {
        super.copyReferences();
        // Sorting runs after the superclass copy so that the children lists are already filled;
        // sorting first would leave children added later in copy order.
        sortDiagramChildren();
    }

    /**
     * Sorts MMDiagram#getChildren() in the converted diagram elements.
     */
    protected void sortDiagramChildren() {
        // values() yields every converted object, and anything other than an MMDiagram is skipped;
        // ECollections.sort reorders each diagram's children list in place.
        for (Object converted : values()) {
            if (converted instanceof MMDiagram) {
                MMDiagram diagram = (MMDiagram) converted;
                ECollections.sort(diagram.getChildren(), DiagramComparators.CHILD_ORDER);
            }
        }
    }

    /**
     * Converts <code>element</code> to the target EMF diagram element class.
     * 
     * @param element
     *        the source diagram element.
     * @return the mind map diagram element class.
     */
    @Override
    protected EClass findEClass(Object element) {
        // The mind map types are tested before the label and diagram checks, and anything
        // unmatched, including null, goes to the superclass.
        if (element instanceof MMBoundaryPresentation) {
            return MMNotationPackage.Literals.MM_BOUNDARY;
        }
        if (element instanceof MMEdgePresentation) {
            return MMNotationPackage.Literals.MM_EDGE;
        }
        if (element instanceof MMLinkPresentation) {
            return MMNotationPackage.Literals.MM_LINK;
        }
        if (element instanceof MMTopicPresentation) {
            return MMNotationPackage.Literals.MM_TOPIC;
        }
        // Exact class equality means only plain LabelPresentation instances become MM_LABEL; a
        // subclass of it skips this branch and continues to the later checks and the superclass.
        if ((element != null) && (element.getClass() == LabelPresentation.class)) {
            return MMNotationPackage.Literals.MM_LABEL;
        }
        if (element instanceof UMindMapDiagram) {
            return MMNotationPackage.Literals.MM_DIAGRAM;
        }
        return super.findEClass(element);
    }

    /**
     * Returns the EClass used for the specified presentation.
     * 
     * @param element
     *        the source presentation.
     * @return the mind map EClass for presentations.
     */
    @Override
    protected EClass presentationEClass(UPresentation element) {
        // Every presentation gets MM_SHAPE; the element argument is not consulted.
        return MMNotationPackage.Literals.MM_SHAPE;
    }

    /**
     * Applies <code>reference</code> from <code>source</code> to <code>target</code>.
     * 
     * @param reference
     *        the EReference of EMF element.
     * @param source
     *        the source element.
     * @param target
     *        the target EMF element.
     */
    @Override
    protected void applyReference(EReference reference, Object source, EObject target) {
        // Each matched branch below sets the value through getSetting and returns at once, so the
        // superclass never overwrites it; any unmatched ID or source type breaks out and reaches
        // the superclass call at the end.
        EClass eClass = reference.getEContainingClass();

        // style maps of diagrams and presentations, waypoints of edges and links, bounds of labels
        if (eClass.getEPackage() == DIPackage.eINSTANCE) {
            switch (eClass.getClassifierID()) {
            case 0: {
                switch (reference.getFeatureID()) {
                case 4: {
                    if (source instanceof UDiagram) {
                        // UDiagram is tested before UPresentation; both style maps go through the
                        // same conversion, so a null source map gives a null StyleMap.
                        StyleMap style = toStyleMap(((UDiagram) source).getStyleMap());
                        getSetting(reference, source, target).set(style);
                        return;
                    } else if (source instanceof UPresentation) {
                        StyleMap style = toStyleMap(((UPresentation) source).getStyleMap());
                        getSetting(reference, source, target).set(style);
                        return;
                    }
                    break;
                }
                default:
                    break;
                }
                break;
            }
            case 2: {
                switch (reference.getFeatureID()) {
                case 8: {
                    if (source instanceof MMEdgePresentation) {
                        // Edges take their stored point array, while links build their waypoints
                        // from end points and inclinations, as the two helpers below show.
                        List<Point> points = getEdgePoints((MMEdgePresentation) source);
                        getSetting(reference, source, target).set(points);
                        return;
                    } else if (source instanceof MMLinkPresentation) {
                        List<Point> points = getLinkPoints((MMLinkPresentation) source);
                        getSetting(reference, source, target).set(points);
                        return;
                    }
                    break;
                }
                default:
                    break;
                }
                break;
            }
            case 4: {
                switch (reference.getFeatureID()) {
                case 6: {
                    if (source instanceof LabelPresentation) {
                        Bounds bounds = getLabelBounds((LabelPresentation) source);
                        getSetting(reference, source, target).set(bounds);
                        return;
                    }
                    break;
                }
                default:
                    break;
                }
                break;
            }
            default:
                break;
            }
        }

        // Reached by every combination the switch above does not handle.
        super.applyReference(reference, source, target);
    }

    /**
     * Copies each entry as a string pair, with null keys or values becoming empty strings, and
     * returns null for a null map. A key containing ".alpha" whose value contains a dot is read as
     * a fraction and scaled to 0–255 by truncation: "0.5" gives 127.5, cast to 127, and
     * ColorUtil.alphaToString formats that. A value without a dot, such as "255", is copied
     * unchanged. A dotted value that is not a number makes parseDouble throw
     * NumberFormatException.
     */
    protected StyleMap toStyleMap(Map<?, ?> styles) {
        if (styles != null) {
            StyleMap convertedStyle = JmodelFactory.eINSTANCE.createStyleMap();
            Map modifiableStyle = convertedStyle.getMap();
            for (Map.Entry<?, ?> entry : styles.entrySet()) {
                String key = Objects.toString(entry.getKey(), "");
                String value = Objects.toString(entry.getValue(), "");
                if (key.contains(".alpha") && value.contains(".")) {
                    int alpha = (int) (Double.parseDouble(value) * 255);
                    value = ColorUtil.alphaToString(alpha);
                }
                modifiableStyle.put(key, value);
            }
            return convertedStyle;
        }
        return null;
    }

    protected List<Point> getEdgePoints(MMEdgePresentation edge) {
        // Delegates the whole point array to PointConverter without changing its order.
        return PointConverter.toPoints(edge.getPoints());
    }

    protected List<Point> getLinkPoints(MMLinkPresentation link) {
        // The array order is source end, target end, start inclination, end inclination, and
        // createWaypoints receives the points in exactly that order.
        Point2D[] points = new Point2D[] {
            link.getSourceEndPnt(), link.getTargetEndPnt(), link.getStartInclination(), link.getEndInclination()
        };
        return PointListFactory.createWaypoints(PointConverter.toPoint(points[0]), PointConverter.toPoint(points[1]), PointConverter.toPoint(points[2]), PointConverter.toPoint(points[3]));
    }

    protected Bounds getLabelBounds(LabelPresentation label) {
        // The label's rectangle becomes the DC Bounds that applyReference sets on the label.
        return PointConverter.toBounds(label.getRect());
    }

    @Override
    protected LineConstraint lineConstraint(UPresentation presentation) {
        // An edge yields a straight Line whose control points are its source and then its target
        // inclination. A link yields a Curve with its start and then its end inclination. Any
        // other presentation gets the superclass constraint.
        if (presentation instanceof MMEdgePresentation) {
            MMEdgePresentation edge = (MMEdgePresentation) presentation;
            Line line = NotationFactory.eINSTANCE.createLine();
            line.getControlPoints().add(PointConverter.toPoint(edge.getSourceInclination()));
            line.getControlPoints().add(PointConverter.toPoint(edge.getTargetInclination()));
            return line;
        }
        if (presentation instanceof MMLinkPresentation) {
            MMLinkPresentation link = (MMLinkPresentation) presentation;
            Curve curve = NotationFactory.eINSTANCE.createCurve();
            curve.getControlPoints().add(PointConverter.toPoint(link.getStartInclination()));
            curve.getControlPoints().add(PointConverter.toPoint(link.getEndInclination()));
            return curve;
        }
        return super.lineConstraint(presentation);
    }

    @Override
    protected void copyReference(EReference reference, Object source, EObject target) {
        EClass eClass = reference.getEContainingClass();
        // Only features declared in the mind map notation package are handled here; all others go
        // directly to the superclass.
        if (eClass.getEPackage() != MMNotationPackage.eINSTANCE) {
            super.copyReference(reference, source, target);
            return;
        }

        switch (eClass.getClassifierID()) {
        // topic
        case 4: {
            switch (reference.getFeatureID()) {
            // icons
            case 22: {
                // The cast assumes that the source of a topic-class feature is a topic
                // presentation.
                List<MMImage> icons = getTopicIcons((MMTopicPresentation) source);
                getSetting(reference, source, target).set(icons);
                // After break the outer switch also breaks and the method ends; only the default
                // paths delegate to the superclass.
                break;
            }
            // image
            case 23: {
                MMImage image = createTopicImage((MMTopicPresentation) source);
                getSetting(reference, source, target).set(image);
                break;
            }
            default:
                // handle in super method
                super.copyReference(reference, source, target);
                return;
            }
            break;
        }

        default:
            // handle in super method
            super.copyReference(reference, source, target);
            return;
        }
    }

    protected List<MMImage> getTopicIcons(MMTopicPresentation topic) {
        // Icon existence is checked through the URI converter of this resource set, so an icon is
        // kept only when its converted path resolves there.
        ResourceSet resourceSet = getResourceSet(topic);

        List<MMImage> icons = new ArrayList<MMImage>();
        List<?> iconPaths = topic.getIcons();
        // A null icon list counts as empty, so the result is never null and may be empty.
        if (iconPaths == null) {
            iconPaths = Collections.emptyList();
        }
        for (Object iconPath : iconPaths) {
            // Objects.toString turns a null entry into the string "null" before IconPathUtil
            // converts it.
            String imagePath = IconPathUtil.toImagePath(Objects.toString(iconPath));
            URI uri = URI.createURI(imagePath);
            if (resourceSet.getURIConverter().exists(uri, null)) {
                MMImage icon = MMNotationFactory.eINSTANCE.createMMImage();
                icon.setPath(imagePath);
                icons.add(icon);
            } else {
                // A missing icon is dropped instead of failing the import, and it is recorded as
                // an INFO diagnostic that names the topic and the original icon path.
                getDiagnosticChain().add(new BasicDiagnostic(Diagnostic.INFO, "net.astah.importer.asta",
                        AstaImporter.DIAG_CODE_1013, NLS.bind(AstahToEmfMessages.Diagnostic_ignore_icon, describeElement(topic), iconPath), new Object[] {topic, iconPath}));
            }
        }
        return icons;
    }

    protected MMImage createTopicImage(MMTopicPresentation topic) {
        // With no image presentation the method returns null, and copyReference then sets null on
        // the image feature.
        IImagePresentation image = topic.getImagePresentation();
        if (image != null) {
            MMImage backgroundImage = MMNotationFactory.eINSTANCE.createMMImage();
            // Content and style go through applyReference, so the same dispatch that handles
            // diagrams and presentations is applied to the image.
            applyReference(NotationPackage.Literals.IMAGE__CONTENT, image, backgroundImage);
            applyReference(NotationPackage.Literals.IMAGE__STYLE, image, backgroundImage);
            Bounds bounds = DCFactory.eINSTANCE.createBounds();
            // The bounds combine the topic's location with the image's own width and height.
            bounds.setX(topic.getLocation().getX());
            bounds.setY(topic.getLocation().getY());
            bounds.setWidth(image.getWidth());
            bounds.setHeight(image.getHeight());
            backgroundImage.setBounds(bounds);
            // Passes the source image and its new MMImage to storeInDelegate before returning it.
            storeInDelegate(image, backgroundImage);
            return backgroundImage;
        }
        return null;
    }

    /**
     * Gets value for <code>feature</code> from the mind map element <code>source</code>.
     * 
     * @param feature
     *        the EStructuralFeature for EMF elements.
     * @param source
     *        the mind map element corresponding to EMF element.
     * @return the value for feature.
     */
    @Override
    protected Object getFeatureValue(EStructuralFeature feature, Object source) {
        // In the mind map package only an unmatched classifier ID reaches the superclass; a
        // matched classifier with an unmatched feature ID returns null.
        EClass eClass = feature.getEContainingClass();

        if (eClass.getEPackage() != MMNotationPackage.eINSTANCE) {
            // handle in super method
            return super.getFeatureValue(feature, source);
        }

        switch (eClass.getClassifierID()) {
        // child elements
        case 1: {
            switch (feature.getFeatureID()) {
            case 7:
                // A diagram yields its ordered roots, and a presentation yields its children,
                // including a link's name label; any other source gives null.
                if (source instanceof UDiagram) {
                    return rootPresentations((UDiagram) source);
                } else if (source instanceof UPresentation) {
                    return childPresentations((UPresentation) source);
                }
                return null;
            default:
                return null;
            }
        }
        // diagram
        case 3: {
            switch (feature.getFeatureID()) {
            case 12:
                // These casts rely on the feature's containing class matching the source type.
                return ((UMindMapDiagram) source).getRoot();
            case 13:
                return ((UDiagram) source).getNamespace();
            default:
                return null;
            }
        }
        // topic
        case 4: {
            switch (feature.getFeatureID()) {
            case 15:
                return ((MMTopicPresentation) source).getBoundary();
            case 28:
                return ((MMTopicPresentation) source).isFloatingTopic();
            case 29:
                // Maps the topic's position string to an orientation and gives null when the
                // string is unknown.
                return getTopicOrientation((MMTopicPresentation) source);
            case 30:
                return ((MMTopicPresentation) source).getFixHorizontalPosition();
            case 31:
                return ((MMTopicPresentation) source).isFolded();
            case 33:
                return ((MMTopicPresentation) source).getTopicIndex();
            default:
                return null;
            }
        }
        // text
        case 5: {
            switch (feature.getFeatureID()) {
            case 14: {
                if (source instanceof MMTopicPresentation) {
                    return ((MMTopicPresentation) source).getText();
                }
                if (source instanceof LabelPresentation) {
                    return ((LabelPresentation) source).getLabel();
                }
                return null;
            }
            default:
                return null;
            }
        }
        // label
        case 6: {
            switch (feature.getFeatureID()) {
            case 13: {
                if (source instanceof LabelPresentation) {
                    return ((LabelPresentation) source).getAutoResize();
                }
                return null;
            }
            default:
                return null;
            }
        }
        // boundary
        case 7: {
            switch (feature.getFeatureID()) {
            case 15:
                return ((MMBoundaryPresentation) source).getTopic();
            default:
                return null;
            }
        }
        // edge
        case 8: {
            switch (feature.getFeatureID()) {
            case 17:
                return ((MMEdgePresentation) source).getParentTopic();
            case 18:
                // Inclinations become Vector2D through toPoint, so a null inclination stays null.
                return toPoint(((MMEdgePresentation) source).getTargetInclination());
            case 19:
                return toPoint(((MMEdgePresentation) source).getSourceInclination());
            case 20:
                return ((MMEdgePresentation) source).getChildTopic();
            default:
                return null;
            }
        }
        // link
        case 9: {
            switch (feature.getFeatureID()) {
            case 17:
                return ((MMLinkPresentation) source).getSourceTopic();
            case 20:
                return ((MMLinkPresentation) source).getTargetTopic();
            default:
                return null;
            }
        }
        default:
            // handle in super method
            return super.getFeatureValue(feature, source);
        }
    }

    /**
     * Returns the root presentations of <code>diagram</code>: topics in tree order,
     * edges in the order of their topics and the others by depth.
     * 
     * @param diagram
     *        the UDiagram with UPresentation.
     * @return root UPresentation.
     */
    @Override
    protected List<UPresentation> rootPresentations(UDiagram diagram) {
        // The cast requires a mind map diagram. Edges are gathered from the topics in walk order,
        // so each edge is ranked by the position of its topic.
        List<IMMTopicPresentation> topics = getTopicsInOrder((UMindMapDiagram) diagram);
        List<?> edges = topics.stream()
                .map(IMMTopicPresentation::getEdge)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        // Inside the type comparators, indexOf returns -1 for a topic or edge the walk did not
        // reach, so such an element sorts ahead of the reached ones of its type. Each indexOf is a
        // linear scan. Presentations of other types are ordered by depthOf.
        return diagram.getPresentations().stream()
            .filter(p -> isRootPresentation(diagram, p))
            .sorted(TypeComparator.builder()
                    .forType(MMTopicPresentation.class, Comparator.comparingInt(topics::indexOf))
                    .forType(MMEdgePresentation.class, Comparator.comparingInt(edges::indexOf))
                    .orElse(Comparator.comparingInt(this::depthOf)))
            .collect(Collectors.toList());
    }

    @Override
    protected List<UPresentation> childPresentations(UPresentation source) {
        // The superclass list is extended in place, which requires it to be mutable.
        List<UPresentation> children = super.childPresentations(source);
        if (source instanceof MMLinkPresentation) {
            ILabelPresentation namePresentation = ((MMLinkPresentation) source).getNamePresentation();
            if (namePresentation != null) {
                // The name label of a link is added after the inherited children.
                children.add((UPresentation) namePresentation);
            }
        }
        return children;
    }

    protected MMOrientationKind getTopicOrientation(MMTopicPresentation topic) {
        // Matching is exact and case-sensitive; null or any other value, such as "Left", gives
        // null.
        String position = topic.getPosition();
        if ("left".equals(position)) {
            return MMOrientationKind.LEFT;
        } else if ("center".equals(position)) {
            return MMOrientationKind.CENTER;
        } else if ("right".equals(position)) {
            return MMOrientationKind.RIGHT;
        }
        return null;
    }

    protected List<IMMTopicPresentation> getTopicsInOrder(UMindMapDiagram diagram) {
        // offer adds at the tail and peekLast and removeLast work on the tail, so the deque acts
        // as a stack of iterators.
        Deque<Iterator<?>> queue = new ArrayDeque<>();
        Stream<?> floatingTopics = diagram.getFloatingTopics().stream();
        // The first iterator yields the root and then each floating topic, so floating trees are
        // walked after the main tree.
        queue.offer(Stream.concat(Stream.of(diagram.getRoot()), floatingTopics).iterator());
        List<IMMTopicPresentation> topics = new ArrayList<>();
        Iterator<?> cur;
        // Pushing a new topic's children iterator makes the walk finish that subtree before the
        // topic's next sibling, which gives a pre-order. For a root R with children A and B, a
        // child A1 under A, and a floating topic F, the result is R, A, A1, B, F. The loop ends
        // when every iterator is exhausted and has been popped.
        while ((cur = queue.peekLast()) != null) {
            if (cur.hasNext()) {
                Object next = cur.next();
                if (next instanceof IMMTopicPresentation) {
                    // The contains check visits each topic only once, even when it is reachable
                    // twice or through a cycle; elements that are not topics, such as a null root,
                    // are skipped.
                    if (!topics.contains(next)) {
                        // new topic in depth-first order
                        topics.add((IMMTopicPresentation) next);
                        List<IMMTopicPresentation> children = ((IMMTopicPresentation) next).getChildren();
                        if (!children.isEmpty()) {
                            queue.offer(children.iterator());
                        }
                    }
                }
            } else {
                queue.removeLast();
            }
        }
        return topics;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void copyTaggedValues(Object source, EObject target) {
        // After the inherited copy, each diagram tagged value that isShownOnTaggedValueTab accepts
        // is reported as unsupported. Tagged values on other sources are not checked here.
        super.copyTaggedValues(source, target);
        if (source instanceof UDiagram) {
            for (UTaggedValue value : (List<UTaggedValue>) ((UDiagram) source).getTaggedValue()) {
                if (isShownOnTaggedValueTab(value)) {
                    reportUnsupportedTaggedValue(value);
                }
            }
        }
    }

    protected Vector2D toPoint(Point2D p) {
        // Returns null for a null point rather than a zero vector.
        return (p != null) ? new Vector2D(p.getX(), p.getY()) : null;
    }

    protected List<Vector2D> toPoints(Point2D[] in) {
        // A null array gives an empty list, and null entries become null elements at the same
        // index.
        List<Vector2D> out = new ArrayList<>();
        if (in != null) {
            for (Point2D p : in) {
                out.add(toPoint(p));
            }
        }
        return out;
    }
}

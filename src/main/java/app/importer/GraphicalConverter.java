/*
 * Converts free-drawn diagram presentations (images, lines, polylines, text boxes and plain
 * rectangles) into diagram-graphics elements. isConvertible tells callers which objects
 * createElement can handle, and createElement dispatches on the presentation type. Each result
 * gets a shared style reference, which is an unresolved proxy named after the kind of shape. It
 * also gets a local Style built only from keys present in the presentation's style map. The
 * apply*Style helpers take an optional Style, create one through ensureStyle only when a key needs
 * it, and return it, so fill and line settings can be chained into one object.
 */
package app.importer;

import JP.co.esm.caddies.jomt.jmodel.ImagePresentation;
import JP.co.esm.caddies.jomt.jmodel.LinePresentation;
import JP.co.esm.caddies.jomt.jmodel.PolyLinePresentation;
import JP.co.esm.caddies.jomt.jmodel.RectPresentation;
import JP.co.esm.caddies.jomt.jmodel.TextPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UPresentation;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import net.astah.dd.dc.AlignmentKind;
import net.astah.dd.dc.Bounds;
import net.astah.dd.dc.DCFactory;
import net.astah.dd.dg.DGFactory;
import net.astah.dd.dg.Ellipse;
import net.astah.dd.dg.GraphicalElement;
import net.astah.dd.dg.Group;
import net.astah.dd.dg.Image;
import net.astah.dd.dg.Line;
import net.astah.dd.dg.MarkedElement;
import net.astah.dd.dg.Marker;
import net.astah.dd.dg.Polyline;
import net.astah.dd.dg.Rectangle;
import net.astah.dd.dg.Style;
import net.astah.dd.dg.Text;
import net.astah.dd.dg.provider.StyleItemProvider;
import net.astah.jmodel.LineTypes;
import net.astah.notation.GraphicalShape;
import net.astah.project.Facet;
import net.astah.project.FacetSupport;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * 視覚的抽象表現変換クラス。
 */
public class GraphicalConverter {
	/**
	 * インスタンス。
	 */
	public static final GraphicalConverter instance = new GraphicalConverter();

	/**
	 * Sets style properties by property name, from the string values found in the style map.
	 */
	protected StyleItemProvider styleProvider = StyleItemProvider.INSTANCE;

	public boolean isConvertible(Object object) {
		// Rectangles are accepted only for the exact RectPresentation class. Other subclasses are
		// refused unless they are images or text, which are tested by their own types.
		return (object instanceof ImagePresentation)
				|| (object instanceof LinePresentation)
				|| (object instanceof TextPresentation)
				|| (object != null && object.getClass() == RectPresentation.class);
	}

	public GraphicalElement createElement(UPresentation src, AbstractPresentationMap structureMap) {
		// The order of the tests decides which converter handles an object that matches more than
		// one type. Anything that reaches the last branch is cast to RectPresentation, so callers
		// should check isConvertible first.
		if (src instanceof ImagePresentation) {
			return createImage((ImagePresentation) src, structureMap);
		} else if ((Object) src instanceof PolyLinePresentation) {
			return createPolyline((PolyLinePresentation) (Object) src);
		} else if ((Object) src instanceof LinePresentation) {
			return createLine((LinePresentation) (Object) src);
		} else if (src instanceof TextPresentation) {
			return createText((TextPresentation) src);
		} else {
			return createRectangle((RectPresentation) src);
		}
	}

	public void applyCommonFigureStyle(UPresentation src, GraphicalShape result) {
		// Figures with text get both the figure style and the font style, while plain or decorated
		// figures get only the figure style. Nothing is added when the shape has no facet or the
		// facet lacks the preference.
		if (ShapeFacets.isFigureWithText(result)) {
			Facet facet = FacetSupport.getFacet(result);
			if (facet != null) {
				GraphicalElement figure = ShapeFacets.getFigure(result);
				Style style = PresentationConverter.findPreference(facet, "common_figure"); //$NON-NLS-1$
				if (figure != null && style != null) {
					figure.getSharedStyle().add(style);
				}
				Text text = ShapeFacets.getText(result);
				Style textStyle = PresentationConverter.findPreference(facet, "common_figure.font"); //$NON-NLS-1$
				if (text != null && textStyle != null) {
					text.getSharedStyle().add(textStyle);
				}
			}
		} else if (ShapeFacets.isPlainFigure(result) || ShapeFacets.isDecoratedFigure(result)) {
			Facet facet = FacetSupport.getFacet(result);
			if (facet != null) {
				GraphicalElement figure = ShapeFacets.getFigure(result);
				Style style = PresentationConverter.findPreference(facet, "common_figure"); //$NON-NLS-1$
				if (figure != null && style != null) {
					figure.getSharedStyle().add(style);
				}
			}
		}
	}

	protected GraphicalElement createImage(ImagePresentation src, AbstractPresentationMap structureMap) {
		Image result = DGFactory.eINSTANCE.createImage();
		// The source is the URI string of the PNG written for the image, or null when the
		// presentation holds no image.
		result.setSource(encodeImagePng(src, structureMap));
		result.setBounds(getRectBounds(src));
		result.getSharedStyle().add(createStyleRef("Image")); //$NON-NLS-1$
		return result;
	}

	protected GraphicalElement createLine(LinePresentation src) {
		// A null style map is read as empty, which leaves only the shared style and no local
		// style.
		Map<?, ?> specifics = (src.getStyleMap() != null) ? src.getStyleMap() : Collections.emptyMap();
		double startX = src.getLocation().x;
		double startY = src.getLocation().y;
		// The local movement is an offset from the start point, so the end point is the sum of the
		// two. For example, location (10, 20) with movement (30, -5) gives a line ending at (40,
		// 15).
		double endX = src.getLocalMovement().x;
		double endY = src.getLocalMovement().y;
		endX += startX;
		endY += startY;
		Line result = DGFactory.eINSTANCE.createLine();
		result.setStart(DCFactory.eINSTANCE.createPoint(startX, startY));
		result.setEnd(DCFactory.eINSTANCE.createPoint(endX, endY));
		applyArrowMarkers(result, specifics);
		result.getSharedStyle().add(createStyleRef("Line")); //$NON-NLS-1$
		// The local style is added only when the style map set at least one line property.
		Style defaultStyle = applyLineStyle(null, specifics);
		if (defaultStyle != null) {
			result.getLocalStyle().add(defaultStyle);
		}
		return result;
	}

	protected GraphicalElement createPolyline(PolyLinePresentation src) {
		Map<?, ?> specifics = (src.getStyleMap() != null) ? src.getStyleMap() : Collections.emptyMap();
		Polyline result = DGFactory.eINSTANCE.createPolyline();
		result.getPoints().addAll(PointConverter.toPoints(Arrays.asList(src.getPoints())));
		// A highlighter gets its own shared style and no arrow markers. Any other polyline is
		// drawn as free hand and may carry markers.
		if ("highlighter".equals(specifics.get("shape"))) {
			result.getSharedStyle().add(createStyleRef("Highlighter")); //$NON-NLS-1$
		} else {
			result.getSharedStyle().add(createStyleRef("FreeHand")); //$NON-NLS-1$
			applyArrowMarkers(result, specifics);
		}
		Style defaultStyle = applyLineStyle(null, specifics);
		if (defaultStyle != null) {
			result.getLocalStyle().add(defaultStyle);
		}
		return result;
	}

	protected GraphicalElement createText(TextPresentation src) {
		Map<?, ?> specifics = (src.getStyleMap() != null) ? src.getStyleMap() : Collections.emptyMap();
		Bounds bounds = getRectBounds(src);
		Text textElement = DGFactory.eINSTANCE.createText();
		textElement.setAlignment(AlignmentKind.START);
		// The text gets bounds derived from the box, while the frame rectangle below gets its own
		// copy of the box bounds.
		textElement.setBounds(BoundsConverter.toTextBounds(bounds));
		textElement.setData(src.getText());
		Style defaultTextStyle = applyFontStyle(null, specifics);
		if (defaultTextStyle != null) {
			textElement.getLocalStyle().add(defaultTextStyle);
		}

		Rectangle result = DGFactory.eINSTANCE.createRectangle();
		result.setBounds(DCFactory.eINSTANCE.copyBounds(bounds));
		result.getSharedStyle().add(createStyleRef("TextBox")); //$NON-NLS-1$
		// Fill and line settings are gathered into one Style. applyFillStyle creates a style
		// unless the map marks the box as filled. So defaultStyle can be null here only for a
		// filled box with no other fill or line keys, and ensureStyle covers that case.
		Style defaultStyle = applyLineStyle(applyFillStyle(null, specifics), specifics);
		if (!"border_rect".equals(specifics.get("shape"))) {
			// rectangle frame で無い場合には枠線は不要。
			defaultStyle = ensureStyle(defaultStyle);
			defaultStyle.setStrokeOpacity(0.0D);
		}
		if (defaultStyle != null) {
			result.getLocalStyle().add(defaultStyle);
		}

		// The group holds the text first and the frame second.
		Group group = DGFactory.eINSTANCE.createGroup();
		group.getMembers().add(textElement);
		group.getMembers().add(result);
		return group;
	}

	protected GraphicalElement createRectangle(RectPresentation src) {
		Map<?, ?> specifics = (src.getStyleMap() != null) ? src.getStyleMap() : Collections.emptyMap();
		Bounds bounds = getRectBounds(src);
		GraphicalElement result;
		// An oval becomes an ellipse inscribed in the bounds. For example, bounds at (0, 0) with
		// size 40 by 20 give centre (20, 10) and radii 20 and 10.
		if ("oval".equals(specifics.get("rect.type"))) {
			Ellipse ellipse = DGFactory.eINSTANCE.createEllipse();
			double x = BoundsUtil.getCenterX(bounds);
			double y = BoundsUtil.getCenterY(bounds);
			ellipse.setCenter(DCFactory.eINSTANCE.createPoint(x, y));
			ellipse.setRadii(DCFactory.eINSTANCE.createDimension(bounds.getWidth() / 2, bounds.getHeight() / 2));
			result = ellipse;
		} else {
			Rectangle rect = DGFactory.eINSTANCE.createRectangle();
			rect.setBounds(bounds);
			// Only the "round" type gets a corner radius, derived from the bounds. Any other type
			// keeps square corners.
			if ("round".equals(specifics.get("rect.type"))) {
				rect.setCornerRadius(BoundsConverter.getCornerRadius(bounds));
			}
			result = rect;
		}
		// Ovals and rectangles share the same "Rectangle" style reference.
		result.getSharedStyle().add(createStyleRef("Rectangle")); //$NON-NLS-1$
		Style defaultStyle = applyLineStyle(applyFillStyle(null, specifics), specifics);
		if (defaultStyle != null) {
			result.getLocalStyle().add(defaultStyle);
		}
		return result;
	}

	/**
	 * スタイルの参照を作成します。
	 *
	 * @param name スタイルの名前です。
	 * @return {@link Style}です。
	 */
	protected Style createStyleRef(String name) {
		// The style is a proxy that carries only a URI made from the name. It stands for a shared
		// style to be resolved through that URI and holds no settings of its own.
		Style result = DGFactory.eINSTANCE.createStyle();
		((InternalEObject) result).eSetProxyURI(StyleFactory.createProxyUri(name));
		return result;
	}

	/**
	 * マーカーの参照を作成します。
	 *
	 * @param name マーカーの名前です。
	 * @return {@link Marker}です。
	 */
	protected Marker createMarkerRef(String name) {
		// Like createStyleRef, this marker is a proxy known only by the URI made from its name.
		Marker result = DGFactory.eINSTANCE.createMarker();
		((InternalEObject) result).eSetProxyURI(StyleFactory.createProxyUri(name));
		return result;
	}

	private Bounds getRectBounds(RectPresentation src) {
		// The location is taken as the top-left corner, with width and height as the extent.
		double x = src.getLocation().x;
		double y = src.getLocation().y;
		double w = src.getWidth();
		double h = src.getHeight();
		return DCFactory.eINSTANCE.createBounds(x, y, w, h);
	}

	static String encodeImagePng(ImagePresentation src, AbstractPresentationMap structureMap) {
		try {
			// 画像はフィールドから直接取得する。
			Field iconField = ImagePresentation.class.getDeclaredField("image"); //$NON-NLS-1$
			iconField.setAccessible(true);

			ImageIcon icon = (ImageIcon) iconField.get(src);
			// With no image there is no source, and createImage then sets a null source.
			if (icon == null) {
				return null;
			}
			IconImageWrapper image = new IconImageWrapper(icon);
			// The PNG is written under the resource that belongs to the presentation's resource
			// set. The string form of the returned location becomes the image source.
			return ImageWriter.write(FileUtil.getResource(structureMap.getResourceSet(src)), image, "png").toString(); //$NON-NLS-1$

		} catch (NoSuchFieldException | IllegalAccessException | IOException e) {
			// Checked reflection and I/O failures are rethrown unchecked, which stops conversion
			// of this element.
			throw new WrappedException(e);
		}
	}

	private Style applyFontStyle(Style result, Map<?, ?> specifics) {
		// Each key is applied only when its value is a string. If no key is present, the method
		// returns the Style it was given, which may be null.
		Object fontSize = specifics.get("font.size");
		if (fontSize instanceof String) {
			result = ensureStyle(result);
			styleProvider.setProperty(result, "font_size", (String) fontSize);
		}
		Object fontName = specifics.get("font.name");
		if (fontName instanceof String) {
			result = ensureStyle(result);
			styleProvider.setProperty(result, "font_name", (String) fontName);
		}
		Object fontStyle = specifics.get("font.style");
		if (fontStyle instanceof String) {
			result = ensureStyle(result);
			styleProvider.setProperty(result, "font_style", (String) fontStyle);
		}
		Object fontColor = specifics.get("font.color");
		if (fontColor instanceof String) {
			result = ensureStyle(result);
			styleProvider.setProperty(result, "font_color", (String) fontColor);
			// Setting a font colour also makes the text fully opaque.
			result.setFontOpacity(1.0D);
		}
		return result;
	}

	private Style applyFillStyle(Style result, Map<?, ?> specifics) {
		Object fillColor = specifics.get("fill.color");
		if (fillColor instanceof String) {
			result = ensureStyle(result);
			styleProvider.setProperty(result, "fill_color", (String) fillColor);
			// The opacity of 1 set here is overridden below to 0 unless the box is marked filled.
			result.setFillOpacity(1.0D);
		}
		Object fillColorAlpha = specifics.get("fill.color.alpha");
		if (fillColorAlpha instanceof String) {
			result = ensureStyle(result);
			styleProvider.setProperty(result, "fill_color.alpha", (String) fillColorAlpha);
		}
		Object filled = specifics.get("isfilled.color");
		// Fill is switched off unless "isfilled.color" parses as true, ignoring case. A missing or
		// non-string value counts as not filled, so for an unfilled box this step always returns a
		// Style. For example, "fill.color" set with "isfilled.color" absent gives fill opacity 0.
		if (!(filled instanceof String && Boolean.parseBoolean((String) filled))) {
			result = ensureStyle(result);
			result.setFillOpacity(0.0D);
		}
		return result;
	}

	private Style applyLineStyle(Style result, Map<?, ?> specifics) {
		Object lineWidth = specifics.get("line.width");
		if (lineWidth instanceof String) {
			result = ensureStyle(result);
			styleProvider.setProperty(result, "stroke_width", (String) lineWidth);
		}
		Object lineColor = specifics.get("line.color");
		if (lineColor instanceof String) {
			result = ensureStyle(result);
			styleProvider.setProperty(result, "stroke_color", (String) lineColor);
			result.setStrokeOpacity(1.0D);
		}
		Object lineColorAlpha = specifics.get("line.color.alpha");
		if (lineColorAlpha instanceof String) {
			result = ensureStyle(result);
			styleProvider.setProperty(result, "stroke_color.alpha", (String) lineColorAlpha);
		}
		Object alpha = specifics.get("alpha");
		if (alpha instanceof String) {
			result = ensureStyle(result);
			// The alpha value is applied after the opacity of 1 set for a line colour, so when
			// both keys are present it is set last.
			styleProvider.setProperty(result, "stroke_opacity", (String) alpha);
		}
		Object lineType = specifics.get("line.type");
		if (lineType instanceof String) {
			result = ensureStyle(result);
			// The line type name is turned into dash lengths, which replace the whole dash list.
			List dashLengths = LineTypes.toDashLengths((String) lineType);
			ECollections.setEList(result.getStrokeDashLength(), dashLengths);
		}
		return result;
	}

	private void applyArrowMarkers(MarkedElement target, Map<?, ?> specifics) {
		Object arrow = specifics.get("line.arrow.type");
		// Any other arrow value, including none, leaves both markers unset.
		if ("botharrow".equals(arrow)) {
			target.setStartMarker(createMarkerRef("Arrowhead-Start"));
			target.setEndMarker(createMarkerRef("Arrowhead-End"));
		} else if ("startarrow".equals(arrow)) {
			target.setStartMarker(createMarkerRef("Arrowhead-Start"));
		} else if ("endarrow".equals(arrow)) {
			target.setEndMarker(createMarkerRef("Arrowhead-End"));
		}
	}

	/**
	 * The Style is created only on first need, so maps without style keys add no empty local
	 * style.
	 */
	Style ensureStyle(Style style) {
		if (style != null) {
			return style;
		} else {
			return DGFactory.eINSTANCE.createStyle();
		}
	}
}

/*
 * Copies the non-graphical extras of a source model into EMF elements that are already converted:
 * definitions, hyperlinks, multi-language aliases and mini icons. mapElement sends model elements
 * down the tagged-value path and presentations down the hyperlink and icon path. Both paths build
 * links through createHyperlink. For model links it looks the target name up in the entity map and
 * then asks the copier for the converted object. Icons that cannot be found are not attached and
 * are reported as INFO entries on the importer's diagnostic chain.
 */
package app.importer;

import JP.co.esm.caddies.jomt.jmodel.Hyperlink;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UPresentation;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UUninterpreted;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.util.IExObservable;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.astah.dd.di.DIPackage;
import net.astah.dd.di.Diagram;
import net.astah.emf.common.ecore.ModelCopier;
import net.astah.jmodel.JmodelPackage;
import net.astah.model.extension.ExtensionFactory;
import net.astah.model.extension.ExtensionUtil;
import net.astah.model.extension.MiniIcon;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.osgi.util.NLS;
import org.eclipse.uml2.common.util.UML2Util;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * 非視覚的要素変換クラス
 */
public class ElementConverter {

	/**
	 * インポーター。
	 */
	protected final ImportContext importer;

	/**
	 * コピアー。
	 */
	protected final ModelCopier copier;

	/**
	 * エンティティマップ。
	 */
	protected final Map<String, IExObservable> entityMap;

	/**
	 * 新しい{@link ElementConverter}を生成します。
	 *
	 * @param importer インポーターです。
	 * @param copier 使用するコピアーです。
	 * @param entityMap エンティティーマップです。
	 */
	public ElementConverter(ImportContext importer, ModelCopier copier, Map<String, IExObservable> entityMap) {
		super();
		// Each collaborator is required, so a null argument fails at once with a
		// NullPointerException that names it, rather than later during conversion.
		this.importer = Objects.requireNonNull(importer, "importer"); //$NON-NLS-1$
		this.copier = Objects.requireNonNull(copier, "copier"); //$NON-NLS-1$
		this.entityMap = Objects.requireNonNull(entityMap, "entityMap"); //$NON-NLS-1$
	}

	/**
	 * 診断結果を返します。
	 *
	 * @return 診断結果です。
	 */
	public DiagnosticChain getDiagnostics() {
		// The importer's diagnostic object must also be a DiagnosticChain, or the cast throws
		// ClassCastException. copyHyperlinksAndIcons adds its icon notices here.
		return (DiagnosticChain) importer.getDiagnostic();
	}

	/**
	 * 変換済みオブジェクトに変換元のオブジェクトに基づいて補完を行います。
	 *
	 * @param src 変換元のオブジェクトです。
	 * @param dest 変換済みのオブジェクトです。
	 */
	public void mapElement(Object src, EObject dest) {
		// Only EModelElement targets can carry extensions. Any other target, or a source that is
		// neither a model element nor a presentation, leaves dest unchanged.
		if (dest instanceof EModelElement) {
			if (src instanceof UModelElement) {
				copyElementExtras((UModelElement) src, (EModelElement) dest);
			} else if (src instanceof UPresentation) {
				copyHyperlinksAndIcons((UPresentation) src, (EModelElement) dest);
			}
		}
	}

	/**
	 * 要素の説明やハイパーリンクなどをインポートします。
	 *
	 * @param src 変換元のオブジェクトです。
	 * @param dest 変換済みのオブジェクトです。
	 */
	protected void copyElementExtras(UModelElement src, EModelElement dest) {
		UUninterpreted definition = src.getDefinition();
		// A missing definition, or one whose body is null or empty, sets nothing on the target.
		if (definition != null && !UML2Util.isEmpty(definition.getBody())) {
			ExtensionUtil.setDefinition(dest, definition.getBody());
		}
		// Tags other than the three recognised names are ignored.
		for (UTaggedValue taggedValue : (List<UTaggedValue>) src.getTaggedValue()) {
			// Tagged values that lack a tag or a value are skipped. A value with a null body is
			// read below as an empty string.
			if (taggedValue.getTag() == null || taggedValue.getValue() == null) {
				continue;
			}
			String tag = taggedValue.getTag().getName();
			String data = Objects.toString(taggedValue.getValue().getBody(), "");
			if ("jude.hyperlink".equals(tag)) { //$NON-NLS-1$
				parseHyperlink(data).attachTo(dest);
			} else if ("jude.multi_language.alias1".equals(tag)) { //$NON-NLS-1$
				applyMultiLanguageAlias(dest, "alias1", data);
			} else if ("jude.multi_language.alias2".equals(tag)) { //$NON-NLS-1$
				applyMultiLanguageAlias(dest, "alias2", data);
			}
		}
	}

	/**
	 * プレゼンテーションの注釈をインポートします。
	 *
	 * @param src 変換元のオブジェクトです。
	 * @param dest 変換済みのオブジェクトです。
	 */
	protected void copyHyperlinksAndIcons(UPresentation src, EModelElement dest) {
		List<Hyperlink> hyperLinks = src.getHyperlinks();
		// A null hyperlink list is treated as empty.
		hyperLinks = hyperLinks != null ? hyperLinks : Collections.<Hyperlink>emptyList();
		for (Hyperlink l : hyperLinks) {
			convertHyperlink(l).attachTo(dest);
		}
		// Targets of the iconless element type get hyperlinks but never mini icons.
		if (!JmodelPackage.Literals.ICONLESS_ELEMENT.isInstance(dest)) {
			ResourceSet rs = UML2Util.getResourceSet(dest);
			List<?> miniIcons = src.getMiniIcons();
			miniIcons = miniIcons != null ? miniIcons : Collections.<Object>emptyList();
			for (Object miniIcon : miniIcons) {
				if (miniIcon instanceof String) {
					String icon = IconPathUtil.toUri((String) miniIcon);
					// Existence is checked through the resource set's URI converter, so the icon
					// URI is resolved the same way as the model's resources. Entries that are not
					// strings are skipped without any notice.
					if (rs.getURIConverter().exists(URI.createURI(icon), null)) {
						createMiniIcon(icon).attachTo(dest);
					} else {
						// A missing icon is only reported at INFO level, and conversion goes on
						// without that icon.
						getDiagnostics().add(
								new BasicDiagnostic(
										Diagnostic.INFO,
										"net.astah.importer.asta",
										AstaImporter.DIAG_CODE_1013,
										NLS.bind(AstahToEmfMessages.Diagnostic_ignore_icon, getImporterLabel(src), miniIcon),
										new Object[] { src, miniIcon }));
					}
				}
			}
		}
	}

	/**
	 * 多言語の別名を設定します。
	 *
	 * @param model 設定先の要素です。
	 * @param aliasKey 別名のキーです。
	 * @param aliasName 別名です。
	 */
	protected void applyMultiLanguageAlias(EModelElement model, String aliasKey, String aliasName) {
		// The alias is attached to the name feature of the element's type. Targets that are
		// neither named elements nor diagrams get no alias.
		if (model instanceof NamedElement) {
			ExtensionUtil.setAlias(model, UMLPackage.Literals.NAMED_ELEMENT__NAME, aliasKey, aliasName);
		} else if (model instanceof Diagram) {
			ExtensionUtil.setAlias(model, DIPackage.Literals.DIAGRAM__NAME, aliasKey, aliasName);
		}
	}

	/**
	 * {@link UTaggedValue}からハイパーリンクを作成します。
	 *
	 * @param data ハイパーリンクの内容です。
	 * @return {@link net.astah.model.extension.Hyperlink}です。
	 */
	protected net.astah.model.extension.Hyperlink parseHyperlink(String data) {
		String type = ""; //$NON-NLS-1$
		String name = ""; //$NON-NLS-1$
		String path = ""; //$NON-NLS-1$
		String comment = ""; //$NON-NLS-1$

		// The split happens only at a comma followed directly by a known key and '=', so commas
		// inside values survive. For example, "type=file,name=a,b.txt,path=dir,comment=note"
		// splits into "type=file", "name=a,b.txt", "path=dir" and "comment=note".
		for (String item : data.split(",(?=(type|name|path|comment)=)")) { //$NON-NLS-1$
			// The first '=' separates key from value, so a value may itself contain '='. An item
			// without any '=' is dropped, which includes the single item of an empty body.
			int index = item.indexOf('=');
			if (index < 0) {
				continue;
			}
			String value = item.substring(index + 1);
			String key = item.substring(0, index);
			// Unknown keys are ignored, and keys that never appear keep their empty default. A
			// repeated key keeps its last value.
			switch (key) {
			case "type":
				type = value;
				break;
			case "name":
				name = value;
				break;
			case "path":
				path = value;
				break;
			case "comment":
				comment = value;
				break;
			}
		}
		// The argument order puts path before name.
		return createHyperlink(type, path, name, comment);
	}

	/**
	 * {@link UPresentation}からハイパーリンクを作成します。
	 *
	 * @param src ハイパーリンクです。
	 * @return {@link net.astah.model.extension.Hyperlink}です。
	 */
	protected net.astah.model.extension.Hyperlink convertHyperlink(Hyperlink src) {
		// Null fields become empty strings so that createHyperlink never compares or concatenates
		// null.
		String type = Objects.toString(src.getType(), ""); //$NON-NLS-1$
		String name = Objects.toString(src.getName(), ""); //$NON-NLS-1$
		String path = Objects.toString(src.getPath(), ""); //$NON-NLS-1$
		String comment = Objects.toString(src.getComment(), ""); //$NON-NLS-1$
		return createHyperlink(type, path, name, comment);
	}

	/**
	 * ハイパーリンクを作成します。
	 *
	 * @param type タイプです。
	 * @param path パスです。
	 * @param name URIもしくは参照するエンティティーの名前です。
	 * @param comment コメントです。
	 * @return {@link net.astah.model.extension.Hyperlink}です。
	 */
	protected net.astah.model.extension.Hyperlink createHyperlink(String type, String path, String name, String comment) {
		net.astah.model.extension.Hyperlink result = ExtensionFactory.eINSTANCE.createHyperlink();
		// The type chooses whether a URI or a target is set. An empty or unrecognised type yields
		// a link that carries only the comment.
		if ("file".equals(type)) {
			result.setUri(toFileOrUrl(path, name));
		} else if ("url".equals(type)) {
			result.setUri(URI.createURI(name));
		} else if ("model".equals(type)) {
			// The name finds the source entity in the entity map, and the copier returns the
			// object converted from it.
			result.setTarget((EObject) copier.get(entityMap.get(name)));
		}
		result.setComment(comment);
		return result;
	}

	/**
	 * 添付画像を作成します。
	 *
	 * @param path パスです。
	 * @return {@link MiniIcon}です。
	 */
	protected MiniIcon createMiniIcon(String path) {
		MiniIcon result = ExtensionFactory.eINSTANCE.createMiniIcon();
		result.setPath(path);
		return result;
	}

	/**
	 * パスとファイル名を連結し、絶対パスならファイルURI、それ以外は通常のURIを返します。
	 */
	protected static URI toFileOrUrl(String path, String fileName) {
		// A path that contains backslashes but no forward slash is joined with a backslash, and
		// any other path with '/'. An empty path yields the file name alone. For example, "C:\dir"
		// with "a.txt" gives "C:\dir\a.txt", and "docs" with "a.txt" gives "docs/a.txt".
		if (path.indexOf('/') < 0 && path.indexOf('\\') >= 0) {
			path += "\\" + fileName; //$NON-NLS-1$
		} else {
			path += path.isEmpty() ? fileName : "/" + fileName; //$NON-NLS-1$
		}
		// java.io.File judges absoluteness on the running platform, so a drive-letter path counts
		// as absolute only on Windows.
		if (new File(path).isAbsolute()) {
			return URI.createFileURI(path);
		} else {
			return URI.createURI(path);
		}
	}

	protected String getImporterLabel(Object context) {
		// Supplies the owner description that the ignored-icon diagnostic message uses.
		return importer.describeOwner(context);
	}
}

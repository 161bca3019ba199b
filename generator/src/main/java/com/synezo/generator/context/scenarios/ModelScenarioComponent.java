/*
 * Holds one scenario node's display data for a template: identifier, classes, name, type, screen
 * id, note text, linked screens, image and SVG content, alignment strings, and the isCustom,
 * isSVG, isAndroid and mobile flags. Code in the same package sets the protected fields directly,
 * and the getters return them unchanged. Each String field stays null until it is set.
 */
package com.synezo.generator.context.scenarios;

import com.synezo.generator.context.ContextModel;

public final class ModelScenarioComponent extends ContextModel {

        protected transient String identifier;
        protected transient String classes;
        protected transient String name;
        protected transient String type;
        protected transient String screenId;
        protected transient String noteText;
        protected transient String linkedScreens;
        protected transient String iosImage;
        protected transient String imageURL;
        protected transient String svgText;
        protected transient String halign;
        protected transient String valign;
        /**
         * The four boolean flags default to false, so a node with none of them set reads as not
         * custom, not SVG, not Android and not mobile.
         */
        protected transient boolean isCustom;
        protected transient boolean isSVG;
        protected transient boolean isAndroid;
        protected transient boolean mobile;

        protected ModelScenarioComponent() {
            
        }
        
        /**
         * Copies only identifier, classes and name; type, screen id, note, links, image and SVG
         * data, alignment and all four flags keep their defaults.
         */
        protected ModelScenarioComponent(ModelScenarioComponent other) {
            this.identifier = other.identifier;
            this.classes = other.classes;
            this.name = other.name;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getClasses() {
            return classes;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
        
        public String getScreenId() {
            return screenId;
        }

        public String getNoteText() {
            return noteText;
        }
        
        public String getLinkedScreens() {
            return linkedScreens;
        }
        
        public boolean getIsCustom() {
            return isCustom;
        }

        public boolean getIsAndroid() {
            return isAndroid;
        }

        public boolean getMobile() {
            return mobile;
        }

        public String getIosImage() {
            return iosImage;
        }

        public String getImageURL() {
            return imageURL;
        }

        public String getSvgText() {
            return svgText;
        }
        
        public boolean getIsSVG() {
            return isSVG;
        }
        
        public String getHalign() {
            return halign;
        }
        
        public String getValign() {
            return valign;
        }

}

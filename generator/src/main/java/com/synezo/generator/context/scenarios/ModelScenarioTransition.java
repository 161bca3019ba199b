/*
 * Holds one scenario edge for a template: its id, name, position and size as integers, bend points
 * as a string, and a warning flag. Code in the same package sets the protected fields.
 */
package com.synezo.generator.context.scenarios;

import com.synezo.generator.context.ContextModel;

public class ModelScenarioTransition extends ContextModel {

        protected transient String id;
        /**
         * Top, left, width and height default to 0 when not set.
         */
        protected transient int top;
        protected transient int left;
        protected transient int width;
        protected transient int height;
        protected transient String bendPoints;
        protected transient String name;
        protected transient boolean warning;

        protected ModelScenarioTransition() {
            
        }
        
        /**
         * Copies position, size and bend points only; id and name stay null and warning stays
         * false.
         */
        protected ModelScenarioTransition(ModelScenarioTransition other) {
            this.top = other.top;
            this.left = other.left;
            this.width= other.width;
            this.height=other.height;
            this.bendPoints =other.bendPoints;
        }

        public int getTop() {
            return top;
        }
        public int getLeft() {
            return left;
        }
        public int getWidth() {
            return width;
        }
        public int getHeight() {
            return height;
        }
        public String getBendPoints() {
            return bendPoints;
        }
        public String getId() {
            return id;
        }
        public String getName() {
            return name;
        }
        public boolean getWarning(){
            return warning;
        }
    
}

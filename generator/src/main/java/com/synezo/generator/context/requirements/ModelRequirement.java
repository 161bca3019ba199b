/*
 * Holds the display data of one requirement for the requirements template: a label, a list of
 * field items, integration details and comma-separated ids of the linked components, screens and
 * canvases. RequirementsController, in the same package, creates it with the no-arg constructor
 * and sets the protected fields directly, and the getters expose them to the template.
 */
package com.synezo.generator.context.requirements;

import com.synezo.generator.context.ContextModel;

import java.util.List;

public class ModelRequirement extends ContextModel {

        protected transient String id;
        protected transient String name;
        protected transient String componentID;
        protected transient String screenID;
        protected transient String integratedWith;
        protected transient String integrationURL;
        protected transient String reqID;
        protected transient String canvasID;
        /**
         * Default field items come first in DFIELDS order, then custom fields, in the order the
         * prototype lists them.
         */
        protected transient List<ModelRequirementItem> items;
        /**
         * True only when at least one existing component or scenario was linked; componentID,
         * screenID and canvasID are then non-empty.
         */
        protected transient boolean hasComponent;
        protected transient boolean hasIntegration;

        protected ModelRequirement() {
            
        }
        
        /**
         * Copies only id and name; every other field keeps its default of null or false.
         */
        protected ModelRequirement(ModelRequirement other) {
            this.id = other.id;
            this.name = other.name;
        }

        public String getId() {
            return id;
        }
        
        public String getReqID() {
        	return reqID;
        }

        public String getName() {
            return name;
        }
        
        public List<ModelRequirementItem> getItems() {
            return items;
        }
        
        public boolean getHasComponent() {
            return this.hasComponent;
        }
        
        public boolean getHasIntegration() {
        	return this.hasIntegration;
        }
        
        public String getComponentID() {
        	return componentID;
        }
        
        public String getScreenID() {
        	return screenID;
        }
        
        public String getCanvasID() {
        	return canvasID;
        }
        
        public String getIntegratedWith() {
        	return integratedWith;
        }

        public String getIntegrationURL() {
            return integrationURL;
        }
}

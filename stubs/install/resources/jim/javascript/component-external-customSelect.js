/* Placeholder of the host program's runtime file resources/jim/javascript/component-external-customSelect.js: an unminified runtime script. */

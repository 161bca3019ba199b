/* Placeholder of the host program's runtime file resources/jim/javascript/mobile/function-external-overscroll.js: the overscroll script for mobile devices. */
